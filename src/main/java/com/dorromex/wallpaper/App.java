package com.dorromex.wallpaper;

import a.a.a.a.c_2;

import android.app.Application;

import com.dorromex.advertisement.AdLoader;
import com.bumptech.glide.g_2;

/**
 * Application subclass holding a static instance for global context access.
 */
public class App extends Application {

    private static App instance;
    private AdLoader adManager;

    public static App getInstance() {
        // Null before onCreate runs and after onTerminate.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting is set up first so it is active for the rest of startup.
        c_2.a(this, new com.crashlytics.android.a_2());
        instance = this;
    }

    /**
     * Synchronized so concurrent callers share one lazily created AdLoader.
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
        g_2.a(this).h();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        g_2.b(this).a(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }
}
