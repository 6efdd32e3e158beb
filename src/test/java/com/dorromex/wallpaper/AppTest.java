package com.dorromex.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.dorromex.stub.ContentServer;
import com.dorromex.wallpaper.api.ApiClient;
import com.dorromex.wallpaper.database.FavoriteStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs each test against a fresh stand-in content server, with the app's singletons made anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ContentServer content;

    @Before
    public void startServer() throws Exception {
        content = new ContentServer().start();
    }

    @After
    public void stopServer() throws Exception {
        content.server.shutdown();
        // Robolectric keeps static fields between tests: the next test's app makes these anew
        for (Class<?> type : new Class<?>[] {ApiClient.class, FavoriteStoreProvider.class, Glide.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * Runs the main looper, its clock going on with the real one, until the condition holds, for
     * ten seconds at most.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
