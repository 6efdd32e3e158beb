/*
 * Generic RecyclerView adapter over a list of items that can show one loading row after them.
 * Subclasses supply the view types, holders and binding. The adapter gives the loading row view
 * type -1, inflates holder_loading for it and skips binding it. setItems swaps the list and
 * refreshes the view, while getItems hands out the same list the adapter reads.
 */
package com.dorromex.support.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dorromex.Background002a.json.R;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {

    private List<T> items;
    /**
     * When true, getItemCount reports one extra row past the end of the list, and getItemViewType
     * marks that row -1.
     */
    private boolean showLoading;

    public BaseListAdapter(List<T> items) {
        this.items = items;
        this.showLoading = false;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the list size are the loading row; with 3 items and showLoading
        // set, position 3 yields -1.
        return position >= items.size() ? -1 : getItemType(position);
    }

    @Override
    public int getItemCount() {
        return showLoading ? items.size() + 1 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The holder is cast to BaseViewHolder, so every holder that createViewHolder returns must
        // extend it.
        bindItemWithPayloads((BaseViewHolder) holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public final BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return viewType == -1 ? new LoadingViewHolder(inflater.inflate(R.layout.holder_loading, parent, false))
            : createViewHolder(inflater, parent, viewType);
    }

    /**
     * Calls RecyclerView.Adapter's default, which ignores payloads and calls the two-argument
     * onBindViewHolder, so loading rows are still skipped there.
     */
    public final void bindItemWithPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public final void bindItem(BaseViewHolder holder, int position) {
        if (holder instanceof LoadingViewHolder) {
            return;
        }
        bindViewHolder(holder, position);
    }

    protected abstract BaseViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void bindViewHolder(BaseViewHolder holder, int position);

    protected abstract int getItemType(int position);
}
