/*
 * Favorites screen: it makes the toolbar the action bar with a title and a back arrow, inflates
 * menu_favorite, and puts a FragmentFavorite into the R.id.fragment container of activity_list.
 * All setup runs after super.onCreate and after the status bar colour is applied.
 */
package com.dorromex.wallpaper.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import butterknife.BindView;

import com.dorromex.Background002a.json.R;
import com.dorromex.support.util.StatusBarUtils;
import com.dorromex.wallpaper.ui.base.BaseActivity;
import com.dorromex.wallpaper.ui.fragment.FragmentFavorite;

public class FavoriteActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyStatusBarColor(this);

        // The toolbar becomes the action bar first, so the setTitle call below shows its text on
        // it.
        setSupportActionBar(toolbar);
        setTitle(R.string.action_favorites);
        setupToolbar();
        // A FragmentFavorite is added on the first create; after recreation the restored one stays.
        if (savedInstanceState == null) {
            // commit() is asynchronous, so the fragment is attached after onCreate returns, not
            // immediately.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, new FragmentFavorite()).commit();
        }
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The back arrow triggers the same onSupportNavigateUp() call the activity exposes.
        toolbar.setNavigationOnClickListener(view -> onSupportNavigateUp());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_favorite, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }
}
