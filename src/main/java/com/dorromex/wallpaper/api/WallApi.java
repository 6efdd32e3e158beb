/*
 * Declares two Retrofit GET calls to links given per call: one decodes a JSON string list, the
 * other decodes lists of Ad keyed by string.
 */
package com.dorromex.wallpaper.api;

import com.dorromex.advertisement.Ad;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface WallApi {

    @GET Call<List<String>> getWallpapers(@Url String link);

    @GET Call<Map<String, List<Ad>>> getAdvertisementWallpapers(@Url String link);
}
