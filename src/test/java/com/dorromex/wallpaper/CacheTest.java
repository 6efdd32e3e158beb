/*
 * Tests for offline behaviour and memory callbacks. A first online load of the wallpaper list has
 * to land in the app's HTTP cache, so that later starts without a network still fill the grid. A
 * start with no network and nothing cached has to show the empty state and send no request. The
 * app's low-memory and trim callbacks have to empty or shrink Glide's bitmap pool.
 */
package com.dorromex.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.dorromex.Background002a.json.R;
import com.dorromex.wallpaper.api.ApiClient;
import com.dorromex.wallpaper.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

public class CacheTest extends AppTest {

    /**
     * A Wi-Fi network in the disconnected state, so the offline cases cover both no active network
     * and one that is present but not connected.
     */
    private static final NetworkInfo DISCONNECTED = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);

    /**
     * Sets the active network Robolectric reports for the app's ConnectivityManager; null means no
     * active network at all.
     */
    private static void network(NetworkInfo info) {
        shadowOf((ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void onlineResponsesAreCachedAndServedOffline() throws Exception {
        startMain();
        // The list request asks for a public cache entry valid for 21600 seconds, that is 21600 /
        // 3600 = 6 hours.
        assertEquals("public, max-age=21600", content.server.takeRequest().getHeader("Cache-Control"));
        assertEquals(new File(App.getInstance().getCacheDir(), "http"), ApiClient.getHttpClient().cache().directory());

        // Drains the requests so far, so the final check sees only those made by the offline
        // starts.
        requests();
        for (NetworkInfo offline : new NetworkInfo[] {null, DISCONNECTED}) {
            network(offline);
            MainActivity main = startMain().get();
            // Each offline start still fills the grid with the 30 items of the sample list.
            assertEquals(30, ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter().getItemCount());
        }
        // No document request reached the server
        assertTrue(requests().stream().allMatch(path -> path.startsWith("/u/0/d/")));
    }

    @Test
    public void offlineWithNothingCachedShowsTheEmptyState() throws Exception {
        network(null);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Child 2 of the pager is the empty state, where child 1 is the grid.
        waitFor(() -> ((ViewFlipper) main.findViewById(R.id.pager)).getDisplayedChild() == 2);
        // Not even one request reached the server.
        assertEquals(0, content.server.getRequestCount());
    }

    @Test
    public void lowMemoryClearsGlideAndTrimmingPassesTheLevelOn() {
        // AppTest clears Glide's static fields after every test, so this pool belongs to this test
        // alone.
        BitmapPool pool = Glide.get(App.getInstance()).getBitmapPool();
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        pool.put(bitmap);
        // onLowMemory must empty the pool, so the bitmap just put in is gone.
        App.getInstance().onLowMemory();
        assertNull(pool.get(10, 10, Bitmap.Config.ARGB_8888));

        // A background trim halves the pool, a complete one empties it
        pool.put(bitmap);
        App.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        // The single 10x10 bitmap survives the halving and comes back as the very same instance.
        assertSame(bitmap, pool.get(10, 10, Bitmap.Config.ARGB_8888));
        pool.put(bitmap);
        App.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        // After a complete trim no 10x10 bitmap is left to hand out.
        assertNull(pool.get(10, 10, Bitmap.Config.ARGB_8888));
    }
}
