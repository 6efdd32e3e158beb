/*
 * Shows the stored favorite wallpapers in a grid, where a tap removes one and a menu action clears
 * all of them. A delayed read of ids from the favorite store feeds onResult, which fills the
 * adapter and shows pager child 1, or shows child 2 with the no-favorite text when the list is
 * null or empty. Removals change the store and the adapter list together and invalidate the
 * options menu, whose first item is enabled only while items remain.
 */
package com.dorromex.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.dorromex.Background002a.json.R;
import com.dorromex.support.callback.Callback;
import com.dorromex.support.util.ThemeUtils;
import com.dorromex.wallpaper.database.FavoriteStoreProvider;
import com.dorromex.wallpaper.ui.adapter.WallpaperAdapter;
import com.dorromex.wallpaper.ui.base.BaseFragment;

import java.util.List;

public class FragmentFavorite extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, Callback<List<String>> {

    @BindView(R.id.pager)
    ViewFlipper pager;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.subtitle)
    TextView subtitle;

    private WallpaperAdapter adapter;
    private GridLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    private int getSpanCount() {
        return getResources().getInteger(R.integer.grid_span_size);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment is handed to the adapter; onClick reads the item index from the clicked
        // view's tag.
        adapter = new WallpaperAdapter(getResources(), this);
        layoutManager = new GridLayoutManager(getActivity(), getSpanCount());
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows whose view type is -1 or below fill the row; with a span count of 3 they
                // take 3 columns, others 1.
                return adapter.getItemViewType(position) <= -1 ? layoutManager.getSpanCount() : 1;
            }
        });

        swipe.setColorSchemeColors(ThemeUtils.getThemeColor(getActivity(), R.attr.colorAccent));
        swipe.setOnRefreshListener(this);

        // The action view is hidden and the title and subtitle get the no-favorite messages shown
        // on the empty page.
        pager.findViewById(R.id.action).setVisibility(View.GONE);
        title.setText(R.string.notif_no_favorite);
        subtitle.setText(R.string.notif_no_favorite_body);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits for the activity because onResult uses getActivity to refresh the menu.
        loadFavorites();
    }

    private void stopRefreshing() {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Child 0 stays until the delayed load calls onResult.
        pager.setDisplayedChild(0);
        stopRefreshing();
        loadFavorites();
    }

    private void loadFavorites() {
        // Loading is deferred 200 ms on the recycler's queue. The fragment may be detached by
        // then, which onResult checks.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onResult(FavoriteStoreProvider.getInstance().getIds("Favorite"));
            }
        }, 200L);
    }

    @Override
    public void onResult(List<String> files) {
        if (isAttached()) {
            if (files != null && !files.isEmpty()) {
                getActivity().invalidateOptionsMenu();
                adapter.setItems(files);
                pager.setDisplayedChild(1);
            } else {
                adapter.clearItems();
                pager.setDisplayedChild(2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A tag at or past the end is stepped back one: with 4 items, a tag of 4 removes index 3.
        int index = (int) v.getTag();
        index = index >= adapter.getItems().size() ? index - 1 : index;
        // The store entry is removed before the adapter drops the same entry, keeping both lists
        // in step.
        FavoriteStoreProvider.getInstance().removeFavorite("Favorite", adapter.getItems().get(index), R.string.notif_removed_from_favorite);
        adapter.getItems().remove(index);
        adapter.notifyItemRemoved(index);
        // The rows below move up one and are bound again, so their tags hold their new positions.
        adapter.notifyItemRangeChanged(index, adapter.getItems().size() - index);

        if (adapter.getItems().isEmpty()) {
            pager.setDisplayedChild(2);
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.getItem(0).setEnabled(!adapter.getItems().isEmpty());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear) {
            FavoriteStoreProvider.getInstance().clearTable("Favorite");
            // The refresh reloads the now empty table, which shows child 2 and leaves the item
            // disabled.
            item.setEnabled(false);
            onRefresh();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        // Size and span changes apply only to newly built rows, so the adapter is detached and
        // reattached to rebuild every visible one.
        adapter.updateSizeParameter(getResources());
        layoutManager.setSpanCount(getSpanCount());
        recycler.setAdapter(null);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!adapter.getItems().isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view makes a new adapter and reloads, so old items are dropped here.
        adapter.clearItems();
    }
}
