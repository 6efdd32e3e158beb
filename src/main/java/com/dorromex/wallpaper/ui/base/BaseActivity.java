/*
 * Base screen that inflates the layout a subclass names and binds its annotated views after the
 * superclass create step, then turns configuration changes into a landscape-or-portrait callback
 * that subclasses may override.
 */
package com.dorromex.wallpaper.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape or portrait, such as undefined, are dropped so the
        // hook never sees them.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    public void onOrientationChanged(boolean isLandscape) {

    }
}
