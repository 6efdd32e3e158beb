package com.dorromex.wallpaper.database;

import android.annotation.SuppressLint;

import com.dorromex.wallpaper.App;

/**
 * Used to provide a global access object.
 */

public class FavoriteStoreProvider {
    // Didn't cause memory leak because we use only application context
    @SuppressLint("StaticFieldLeak")
    private static volatile FavoriteStore instance;

    /**
     * Get a FavoriteStore instance.
     */
    public static FavoriteStore getInstance() {
        // Double-checked lazy creation; the second check stops two threads from both creating a
        // database.
        if (instance == null) {
            synchronized (FavoriteStoreProvider.class) {
                if (instance == null) {
                    // Uses the application instance, so this must not run before App.onCreate.
                    instance = new FavoriteDatabase(App.getInstance());
                }
            }
        }
        return instance;
    }
}
