/*
 * Fetches a list of wallpaper entries from the API and shows them in a grid with pull-to-refresh.
 * The source string is decoded from Base64 when the view is created and passed to each request;
 * the Retrofit call is kept in a field so a refresh can cancel it. Results show pager child 1 when
 * the body has items and child 2 when it is empty or null, or when the request failed.
 */
package com.dorromex.wallpaper.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.dorromex.Background002a.json.R;
import com.dorromex.consent.ConsentHelper;
import com.dorromex.support.util.ThemeUtils;
import com.dorromex.wallpaper.api.ApiClient;
import com.dorromex.wallpaper.ui.adapter.WallpaperAdapter;
import com.dorromex.wallpaper.ui.base.BaseFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class FragmentWall extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Callback<List<String>> {

    @BindView(R.id.pager)
    ViewFlipper pager;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    private WallpaperAdapter adapter;
    private GridLayoutManager layoutManager;
    private Call<List<String>> call;
    private String wallpaperSource;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    private int getSpanCount() {
        return getResources().getInteger(R.integer.grid_span_size);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The decoded text is used unchanged as the request argument and is rebuilt with each new
        // view.
        wallpaperSource = new String(android.util.Base64.decode("aHR0cHM6Ly9kcml2ZS5nb29nbGUuY29tL3VjP3ZpZXc9ZG93bmxvYWQmaWQ9MU9MRGVXNHBDSFI5VW9zbmFrX3pIRnZNWE1Ialo4RzBs", android.util.Base64.DEFAULT));
        // The adapter gets null where the favorites screen passes itself.
        adapter = new WallpaperAdapter(getResources(), null);
        layoutManager = new GridLayoutManager(getActivity(), getSpanCount());
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Same full-row rule as the favorites grid: view types of -1 or below span all
                // columns.
                return adapter.getItemViewType(position) <= -1 ? layoutManager.getSpanCount() : 1;
            }
        });

        swipe.setColorSchemeColors(ThemeUtils.getThemeColor(getActivity(), R.attr.colorAccent));
        swipe.setOnRefreshListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the host to be an AppCompatActivity; the consent step runs before the
        // first request is queued.
        ConsentHelper.show((android.support.v7.app.AppCompatActivity) getActivity());
        loadWallpapers();
    }

    private void stopRefreshing() {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Any in-flight request is stopped through cancel before a new one replaces the field, so
        // the old one cannot overwrite the newer result.
        if (call != null) {
            call.cancel();
        }
        pager.setDisplayedChild(0);
        stopRefreshing();
        loadWallpapers();
    }

    private void loadWallpapers() {
        // Each load replaces the field, so only the latest call can be cancelled by a refresh.
        call = ApiClient.getApi().getWallpapers(wallpaperSource);
        // Retrofit delivers the result to onResponse or onFailure on Android's main thread, where
        // the isAttached check guards against a destroyed view.
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<List<String>> call, Response<List<String>> response) {
        if (isAttached()) {
            // A null body, as for an error status, is shown the same way as an empty list.
            if (response.body() != null && !response.body().isEmpty()) {
                adapter.addItems(response.body(), true);
                pager.setDisplayedChild(1);
            } else {
                // Show 'empty' UI
                pager.setDisplayedChild(2);
            }
        }
    }

    /**
     * Failure shows the same empty child as an empty result. It does nothing once detached, or for
     * a call that a refresh cancelled.
     */
    @Override
    public void onFailure(Call<List<String>> call, Throwable t) {
        if (isAttached() && !call.isCanceled()) {
            pager.setDisplayedChild(2);
        }
    }

    @Override
    public void onOrientationChanged(boolean isLandscape) {
        adapter.updateSizeParameter(getResources());
        layoutManager.setSpanCount(getSpanCount());
        // Detaching and reattaching the adapter rebuilds visible tiles with the new size and span
        // count.
        recycler.setAdapter(null);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebound on resume only when the list has items.
        if (!adapter.getItems().isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The list is dropped with the view; a new view makes a new adapter and loads again.
        adapter.clearItems();
    }
}
