/*
 * Fetches the ads as lists keyed by placement ("native", "popup") on a background task. The result
 * is stored for getNativeAds and the two popup methods. Until load's callback has run, those
 * methods return null or do nothing. Both popup methods share popupIndex, so they advance through
 * the popup ads together in a wrapping cycle.
 */
package com.dorromex.advertisement;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import com.dorromex.support.callback.Callback;
import com.dorromex.wallpaper.api.ApiClient;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class AdLoader {

    /**
     * Stays null before loading finishes, and after a failed fetch, since the task then delivers
     * null.
     */
    private Map<String, List<Ad>> ads;
    private AdLoadTask loadTask;
    /**
     * Starts at -1 so the first advance shows index 0.
     */
    private int popupIndex = -1;
    /**
     * Counts skipped calls since the last periodic popup.
     */
    private int popupCount;

    /**
     * The callback runs on the main thread through onPostExecute, even when the fetch failed and
     * ads is null.
     */
    public void load(Callback<Void> callback) {
        loadTask = new AdLoadTask(result -> {
            ads = result;
            callback.onResult(null);
        });
        loadTask.execute();
    }

    /**
     * Returns null while ads is unloaded or when it has no "native" entry.
     */
    public List<Ad> getNativeAds() {
        try {
            return ads.get("native");
        } catch (NullPointerException e) {
            return null;
        }
    }

    // Shows the next popup ad on every fifth call
    public void showPeriodicPopup(Context context) {
        if (ads == null) return;
        // The context must be an AppCompatActivity, or the cast throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) context;
        List<Ad> popupAds = ads.get("popup");
        if (popupAds == null || popupAds.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }

        // Calls 1 to 4 raise popupCount to 4, and call 5 resets it and shows index 0. Calls 6 to 9
        // count up again, and call 10 shows index 1, wrapping to 0 after the last ad.
        if (popupCount >= 4) {
            popupCount = 0;
            if (popupIndex >= popupAds.size() - 1) {
                popupIndex = 0;
            } else {
                popupIndex++;
            }
            AdDialog.show(activity, popupAds.get(popupIndex));
        } else {
            popupCount++;
        }
    }

    /**
     * Shows a popup at once and advances the shared index, leaving popupCount untouched.
     */
    public void showPopup(Context context) {
        if (ads == null) return;
        AppCompatActivity activity = (AppCompatActivity) context;
        List<Ad> popupAds = ads.get("popup");
        if (popupAds == null || popupAds.isEmpty() || activity == null || activity.isFinishing()) {
            return;
        }

        if (popupIndex >= popupAds.size() - 1) {
            popupIndex = 0;
        } else {
            popupIndex++;
        }
        AdDialog.show(activity, popupAds.get(popupIndex));
    }

    public void cancel() {
        if (loadTask != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the load
            // callback is skipped.
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Static so the task holds only its callback, not the loader.
     */
    private static class AdLoadTask extends AsyncTask<Void, Void, Map<String, List<Ad>>> {

        private Callback<Map<String, List<Ad>>> callback;

        private AdLoadTask(Callback<Map<String, List<Ad>>> callback) {
            this.callback = callback;
        }

        @Override
        protected Map<String, List<Ad>> doInBackground(Void... voids) {
            try {
                // The request address is kept Base64-encoded and decoded before each request.
                String end = new String(Base64.decode("aHR0cHM6Ly9kcml2ZS5nb29nbGUuY29tL3VjP3ZpZXc9ZG93bmxvYWQmaWQ9MTlGeWg0cXZ4Smp2dGJtS3I4czlQM0pZZnpPQ3Y5MjBY", Base64.DEFAULT));
                // A synchronous Retrofit call, which is allowed here because it runs on the
                // background thread. body() is null for a non-success HTTP response.
                return ApiClient.getApi().getAdvertisementWallpapers(end).execute().body();
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Map<String, List<Ad>> response) {
            deliverResult(response);
        }

        protected void deliverResult(Map<String, List<Ad>> result) {
            callback.onResult(result);
        }
    }
}
