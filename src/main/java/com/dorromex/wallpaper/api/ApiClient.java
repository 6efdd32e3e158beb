/*
 * Lazily builds two shared singletons: one OkHttpClient with a 20 MB disk cache in the app's cache
 * directory, and a Retrofit WallApi that uses that client and decodes JSON with Gson. getApi()
 * gets its client from getHttpClient(), so API calls and any other user of that client read and
 * write the same cache. Each request first passes the server-setting interceptor, then a
 * cache-header interceptor, and the request that reaches the network gets its cache header set
 * once more by a second instance.
 */
package com.dorromex.wallpaper.api;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.dorromex.wallpaper.App;
import com.dorromex.wallpaper.api.interceptor.CacheInterceptor;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * Volatile, so the double-checked locking in getApi() hands other threads a fully built proxy
     * and never a partly built one.
     */
    private static volatile WallApi api;
    private static OkHttpClient httpClient;

    /**
     * The setting wallpaper.server (a system property such as http://127.0.0.1:8080), when set,
     * sends every request to that server with its own path and query.
     */
    private static final Interceptor serverSetting = chain -> {
        // An unset or unparsable setting makes parse return null, and the request then goes out
        // unchanged.
        HttpUrl server = HttpUrl.parse(System.getProperty("wallpaper.server", ""));
        if (server == null) return chain.proceed(chain.request());
        return chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build());
    };

    public static WallApi getApi() {
        if (api == null) {
            synchronized (ApiClient.class) {
                if (api == null) {
                    api = new Retrofit.Builder()
                            .baseUrl("https://lh3.googleusercontent.com/u/0/d/")
                            .client(getHttpClient())
                            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                            .build().create(WallApi.class);
                }
            }
        }
        return api;
    }

    /**
     * One client for the API and the images, so both share the cache.
     */
    public static synchronized OkHttpClient getHttpClient() {
        // The method is synchronized, so only one client is created, and with it only one Cache
        // over the "http" directory.
        if (httpClient == null) {
            httpClient = createHttpClient();
        }
        return httpClient;
    }

    private static OkHttpClient createHttpClient() {
        File file = new File(App.getInstance().getCacheDir(), "http");
        return new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(new Cache(file, 20 * 1024 * 1024))
                .addInterceptor(serverSetting)
                .addInterceptor(new CacheInterceptor(21600))
                .addNetworkInterceptor(new CacheInterceptor(21600))
                .build();
    }
}
