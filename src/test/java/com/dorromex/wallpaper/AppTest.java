package com.dorromex.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.dorromex.Background002a.json.R;
import com.dorromex.stub.ContentServer;
import com.dorromex.wallpaper.api.ApiClient;
import com.dorromex.wallpaper.database.FavoriteStoreProvider;
import com.dorromex.wallpaper.ui.activity.MainActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stand-in content server, with the app's singletons made anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ContentServer content;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server, so served documents and recorded requests don't carry
        // over.
        content = new ContentServer().start();
    }

    @After
    public void stopServer() throws Exception {
        content.server.shutdown();
        // Robolectric keeps static fields between tests: the next test's app makes these anew
        for (Class<?> type : new Class<?>[] {ApiClient.class, FavoriteStoreProvider.class, Glide.class, DiskLruCacheWrapper.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Final statics can't be reset this way, and instance fields go with their
                // objects.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * Loads the ads document through the app's AdLoader, as LauncherActivity does.
     */
    protected void loadAds() throws InterruptedException {
        content.serve("ads.json");
        // An array, because the lambda can only capture an effectively final variable.
        boolean[] loaded = {false};
        App.getInstance().getAdManager().load(result -> loaded[0] = true);
        // The callback arrives on the main looper, which only runs while waitFor idles it.
        waitFor(() -> loaded[0]);
    }

    /**
     * Starts MainActivity with the sample wallpaper list and waits for the grid.
     */
    protected ActivityController<MainActivity> startMain() throws InterruptedException {
        content.serve("wallpapers.json");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Child 1 of the pager is the grid; child 2 is the empty state.
        waitFor(() -> ((ViewFlipper) main.get().findViewById(R.id.pager)).getDisplayedChild() == 1);
        return main;
    }

    /**
     * The paths of the requests the server has had since the last call.
     */
    protected List<String> requests() {
        List<String> paths = new ArrayList<>();
        try {
            // takeRequest returns null once no request arrives within 50 ms. The loop drains the
            // queue and always takes at least 50 ms.
            for (RecordedRequest r; (r = content.server.takeRequest(50, TimeUnit.MILLISECONDS)) != null; ) {
                paths.add(r.getPath());
            }
        } catch (InterruptedException e) {
            // An interruption here fails the test.
            throw new AssertionError(e);
        }
        return paths;
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds, for
     * ten seconds at most.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The real sleep lets network threads progress, and idleFor moves the looper clock on
            // by the same amount.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
