/*
 * Entry screen with no layout of its own: onCreate passes the activity to the ad manager's load().
 * onResult, its Callback<Void> method, opens MainActivity with a fade and finishes, so Back does
 * not return here. onDestroy calls the ad manager's cancel().
 */
package com.dorromex.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.dorromex.support.callback.Callback;
import com.dorromex.wallpaper.App;

public class LauncherActivity extends AppCompatActivity implements Callback<Void> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getAdManager().load(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().getAdManager().cancel();
    }

    @Override
    public void onResult(Void result) {
        ContextCompat.startActivity(this, new Intent(this, MainActivity.class),
                ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
        finish();
    }
}
