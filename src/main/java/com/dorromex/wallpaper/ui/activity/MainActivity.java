/*
 * Main screen of the app: on creation it tints the status bar, makes the bound toolbar the action
 * bar and, on a first start only, puts a FragmentWall into the fragment container. Its options
 * menu opens FavoriteActivity. The toolbar field must already be bound when setSupportActionBar
 * runs, and getLayoutId hands the activity_list layout to BaseActivity.
 */
package com.dorromex.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.dorromex.Background002a.json.R;
import com.dorromex.support.util.StatusBarUtils;
import com.dorromex.wallpaper.ui.base.BaseActivity;
import com.dorromex.wallpaper.ui.fragment.FragmentWall;

public class MainActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyStatusBarColor(this);

        setSupportActionBar(toolbar);
        // On a restore the fragment manager brings the earlier FragmentWall back itself, so adding
        // another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, new FragmentWall()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorites) {
            startActivity(new Intent(this, FavoriteActivity.class));
            // Returning true marks the favorites click as handled; every other item goes to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }
}
