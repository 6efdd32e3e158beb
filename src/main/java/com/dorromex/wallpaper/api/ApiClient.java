package com.dorromex.wallpaper.api;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import com.dorromex.wallpaper.App;
import com.dorromex.wallpaper.api.interceptor.CacheInterceptor;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    private static WallApi api;

    public static WallApi getApi() {
        if (api == null) {
            synchronized (ApiClient.class) {
                if (api == null) {
                    // Double-checked locking: a second caller that passed the outer check re-tests
                    // under the lock, so only one Retrofit instance is built.
                    api = new Retrofit.Builder()
                            .baseUrl("https://lh3.googleusercontent.com/u/0/d/")
                            .client(createHttpClient())
                            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                            .build().create(WallApi.class);
                }
            }
        }
        return api;
    }

    private static OkHttpClient createHttpClient() {
        // Responses are cached on disk under the app cache directory, capped at 20 * 1024 * 1024 =
        // 20971520 bytes.
        File file = new File(App.getInstance().getCacheDir(), "http");
        return new OkHttpClient.Builder()
                .a(20, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .cache(new Cache(file, 20 * 1024 * 1024))
                .a(new CacheInterceptor(21600))
                .b(new CacheInterceptor(21600))
                .build();
    }
}
