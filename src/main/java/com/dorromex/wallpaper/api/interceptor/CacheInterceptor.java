package com.dorromex.wallpaper.api.interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.dorromex.wallpaper.App;
import com.dorromex.wallpaper.util.NetworkUtils;

import java.io.IOException;

public final class CacheInterceptor implements Interceptor {

    /**
     * The freshness limit used while online; for example, 21600 allows cached responses up to six
     * hours old.
     */
    private final long maxAgeSeconds;

    public CacheInterceptor(long maxAgeSeconds) {
        this.maxAgeSeconds = maxAgeSeconds;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Offline, fall back to cached responses up to four weeks old
        String cacheControl = NetworkUtils.isNetworkAvailable(App.getInstance()) ?
                "public, max-age=" + maxAgeSeconds :
                "public, only-if-cached, max-stale=" + (60 * 60 * 24 * 28);
        return chain.proceed(request.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", cacheControl)
                .build());
    }
}
