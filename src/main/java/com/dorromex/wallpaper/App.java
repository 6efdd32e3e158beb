/*
 * Application class that starts Crashlytics, publishes itself as a static singleton, sends Glide
 * image loads through the API's OkHttp client and passes memory pressure on to Glide's caches. It
 * also creates one shared AdLoader on first request.
 */
package com.dorromex.wallpaper;

import io.fabric.sdk.android.Fabric;

import android.app.Application;

import com.dorromex.advertisement.AdLoader;
import com.dorromex.wallpaper.api.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.crashlytics.android.Crashlytics;

import java.io.InputStream;

public class App extends Application {

    private static App instance;
    private AdLoader adManager;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // instance is set only after Fabric starts; getInstance returns null before this point and
        // again after onTerminate.
        instance = this;
        // Images load through the API's client, so they share its cache and its server setting.
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ApiClient.getHttpClient()));
    }

    /**
     * synchronized so that concurrent first calls create only one AdLoader.
     */
    public synchronized AdLoader getAdManager() {
        if (adManager == null) {
            adManager = new AdLoader();
        }
        return adManager;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }
}
