/*
 * Tests for the wallpaper detail screen and the periodic popup. DetailActivity opens with an item
 * name and a size key as extras, shows a preview image, then the full image, and only then enables
 * the toolbar's set action. Each choice in the set dialog must give WallpaperDevice the matching
 * flags and the full bitmap, toast success and show the next popup ad, while a refused set toasts
 * an error. Other tests cover opening the detail from the grids, the openings between popups, and
 * rotation.
 */
package com.dorromex.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorromex.Background002a.json.R;
import com.dorromex.stub.WallpaperDevice;
import com.dorromex.wallpaper.App;
import com.dorromex.wallpaper.AppTest;
import com.dorromex.wallpaper.database.FavoriteStoreProvider;
import com.dorromex.wallpaper.ui.activity.DetailActivity;
import com.dorromex.wallpaper.ui.activity.FavoriteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class DetailTest extends AppTest {

    @Before
    public void allowWallpapers() {
        // refuse is static and outlives a test, so resetting it before each test keeps the failure
        // case out of the others.
        WallpaperDevice.refuse = false;
    }

    private static ActivityController<DetailActivity> open(String item) {
        return Robolectric.buildActivity(DetailActivity.class,
                new Intent().putExtra("EXTRA_ITEM", item).putExtra("EXTRA_KEY", "=w106")).setup();
    }

    /**
     * The set action is the toolbar menu's first item; it stays disabled until the full image is
     * in.
     */
    private static MenuItem setItem(DetailActivity detail) {
        return ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().getItem(0);
    }

    private static ActivityController<DetailActivity> loaded() throws InterruptedException {
        ActivityController<DetailActivity> detail = open("wall01");
        waitFor(() -> setItem(detail.get()).isEnabled());
        return detail;
    }

    private static String popupTitle() throws InterruptedException {
        // A popup counts as shown once the latest dialog has an item view. Only the title's first
        // line, the ad title, is returned, since the subtitle follows a newline.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.item) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString().split("\n")[0];
    }

    /**
     * The set action, then a choice in its dialog: home screen, lock screen or both.
     */
    private static void choose(DetailActivity detail, int which) throws InterruptedException {
        // Calls the activity's menu handler directly instead of clicking the toolbar.
        detail.onMenuItemClick(setItem(detail));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("Home screen", "Lock screen", "Both"), dialog.getItems());
        // Clicking a row needs the three rows laid out first: 0 is home, 1 is lock and 2 is both.
        waitFor(() -> dialog.getRecyclerView().getChildCount() == 3);
        dialog.getRecyclerView().getChildAt(which).performClick();
    }

    private static void assertOpensDetail(AppCompatActivity activity) throws InterruptedException {
        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        waitFor(() -> recycler.getChildCount() > 0);
        recycler.getChildAt(0).performClick();
        // The detail intent must carry the tapped item and the size key.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("wall01", started.getStringExtra("EXTRA_ITEM"));
        assertEquals("=w106", started.getStringExtra("EXTRA_KEY"));
    }

    @Test
    public void aTapOnAWallpaperOpensTheDetail() throws Exception {
        assertOpensDetail(startMain().get());
        // Makes wall01 a favorite so FavoriteActivity's list has a first row to tap.
        FavoriteStoreProvider.getInstance().toggleFavorite("Favorite", "wall01", 0, 0);
        assertOpensDetail(Robolectric.setupActivity(FavoriteActivity.class));
    }

    @Test
    public void showsThePreviewThenTheFullImage() throws Exception {
        // Drains earlier requests so the check below sees only this detail's.
        requests();
        DetailActivity detail = open("wall01").get();
        ImageView image = (ImageView) detail.findViewById(R.id.image);
        waitFor(() -> image.getDrawable() != null);
        // With just the preview shown, the set action is off and the progress view shows.
        assertFalse(setItem(detail).isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.progress).getVisibility());

        waitFor(() -> setItem(detail).isEnabled());
        assertEquals(View.GONE, detail.findViewById(R.id.progress).getVisibility());
        // The preview comes from the item path with the size key appended, the full image from the
        // bare path, in that order.
        assertEquals(Arrays.asList("/u/0/d/wall01=w106", "/u/0/d/wall01"), requests());

        // For an unknown item loading still ends, hiding the progress, but the set action stays
        // disabled.
        DetailActivity missing = open("missing").get();
        waitFor(() -> missing.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertFalse(setItem(missing).isEnabled());
    }

    @Test
    public void setsTheWallpaperOnTheChosenScreensThenShowsAPopup() throws Exception {
        loadAds();
        DetailActivity detail = loaded().get();
        // Each set shows the next of two popup ads in turn, so the third set shows the first ad
        // again.
        String[] popups = {"Word Game", "Run Tracker", "Word Game"};
        // Home maps to FLAG_SYSTEM, lock to FLAG_LOCK, and both to the two flags OR'd.
        int[] flags = {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK};
        for (int which = 0; which < 3; which++) {
            choose(detail, which);
            assertEquals(flags[which], WallpaperDevice.which);
            // The device receives the full image, 160 pixels tall, not the preview.
            assertEquals(160, WallpaperDevice.bitmap.getHeight());
            assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
            assertEquals(popups[which], popupTitle());
        }
    }

    @Test
    public void aFailureToastsTheError() throws Exception {
        WallpaperDevice.refuse = true;
        choose(loaded().get(), 0);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyFifthOpeningShowsTheNextPopup() throws Exception {
        for (int i = 0; i < 5; i++) open("wall01");
        // Without loaded ads five openings show no popup.
        assertNull(ShadowDialog.getLatestDialog());

        loadAds();
        DetailActivity detail = null;
        for (int i = 0; i < 5; i++) {
            detail = open("wall01").get();
            // After loading, only the fifth opening shows an AdDialog.
            if (i < 4) assertNull(detail.getSupportFragmentManager().findFragmentByTag("AdDialog"));
        }
        assertEquals("Word Game", popupTitle());
        for (String next : new String[] {"Run Tracker", "Word Game"}) {
            Dialog shown = ShadowDialog.getLatestDialog();
            // Four more calls keep the same dialog on screen; the fifth brings the next ad, so one
            // popup comes every five calls.
            for (int i = 0; i < 4; i++) App.getInstance().getAdManager().showPeriodicPopup(detail);
            assertSame(shown, ShadowDialog.getLatestDialog());
            App.getInstance().getAdManager().showPeriodicPopup(detail);
            waitFor(() -> ShadowDialog.getLatestDialog() != shown);
            assertEquals(next, popupTitle());
        }
    }

    @Test
    public void rotationPutsTheBitmapBack() throws Exception {
        ActivityController<DetailActivity> detail = loaded();
        ImageView image = (ImageView) detail.get().findViewById(R.id.image);
        // Clearing the drawable means only the activity can put the bitmap back.
        image.setImageDrawable(null);
        RuntimeEnvironment.setQualifiers("+land");
        detail.configurationChange();
        // The same image view shows the 160-pixel full bitmap again after the configuration
        // change.
        assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
    }
}
