/*
 * Starts LauncherActivity and checks it finishes after starting MainActivity, once with ads.json
 * served and once with no ads document, then checks how many native ads the ad manager holds.
 */
package com.dorromex.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dorromex.wallpaper.App;
import com.dorromex.wallpaper.AppTest;
import com.dorromex.wallpaper.ui.activity.LauncherActivity;
import com.dorromex.wallpaper.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherActivityTest extends AppTest {

    private void assertOpensMain() throws InterruptedException {
        LauncherActivity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // The launcher finishes asynchronously, so its finishing state is polled before the
        // started intent is read.
        waitFor(launcher::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensMainOnceTheAdsAreIn() throws InterruptedException {
        content.serve("ads.json");
        assertOpensMain();
        assertEquals(2, App.getInstance().getAdManager().getNativeAds().size());
    }

    @Test
    public void opensMainWithoutAds() throws InterruptedException {
        assertOpensMain();
        // With no ads loaded the ad list stays null rather than empty.
        assertNull(App.getInstance().getAdManager().getNativeAds());
    }
}
