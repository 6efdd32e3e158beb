/*
 * Base holder for one row that binds its annotated views with ButterKnife on construction;
 * subclasses fill them per item in bind.
 */
package com.dorromex.support.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(T item, int position);
}
