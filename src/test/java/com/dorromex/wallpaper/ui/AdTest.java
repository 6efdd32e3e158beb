/*
 * Tests for ads in the grid and in the popup dialog, each after loadAds and startMain. The grid
 * row at position 9 must show its ad's texts, take light or dark text colors to suit the ad, and
 * tint its button. It must open the ad's link from the row or its first image and log an Answers
 * click. Rebinding covers unparsable colors and a repeated ad. The popup is checked for
 * full-window size, ignoring back, re-inflating on rotation, surviving recreation and closing by
 * its cancel icon.
 */
package com.dorromex.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.Background002a.json.R;
import com.dorromex.advertisement.Ad;
import com.dorromex.advertisement.AdDialog;
import com.dorromex.advertisement.AdHolder;
import com.dorromex.wallpaper.App;
import com.dorromex.wallpaper.AppTest;
import com.dorromex.wallpaper.ui.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class AdTest extends AppTest {

    private static int textColor(View view, int id) {
        return ((TextView) view.findViewById(id)).getCurrentTextColor();
    }

    /**
     * Clicks the view, then checks that the started intent is ACTION_VIEW on the link. Only the
     * newest Answers log line is compared, because every earlier click also logs under that tag.
     */
    private static void assertOpens(MainActivity main, View view, String link, String log) {
        view.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
        assertEquals("Ad Click Event " + log, ShadowLog.getLogsForTag("Answers").get(ShadowLog.getLogsForTag("Answers").size() - 1).msg);
    }

    private static void waitForImages(View view) throws InterruptedException {
        RecyclerView images = (RecyclerView) view.findViewById(R.id.recycler);
        // An ad view counts as ready once its icon has a drawable and its inner image list shows
        // two children, the second one drawn.
        waitFor(() -> ((ImageView) view.findViewById(R.id.icon)).getDrawable() != null && images.getChildCount() == 2
                && ((ImageView) images.getChildAt(1)).getDrawable() != null);
    }

    @Test
    public void anAdRowShowsTheAdAndOpensItsLink() throws Exception {
        loadAds();
        MainActivity main = startMain().get();
        RecyclerView recycler = (RecyclerView) main.findViewById(R.id.recycler);
        // Scrolling makes the list lay out position 9; until that happens
        // findViewHolderForAdapterPosition returns null, hence the wait.
        recycler.scrollToPosition(9);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(9) != null);
        // The cast relies on position 9 being an ad row in the sample list.
        AdHolder holder = (AdHolder) recycler.findViewHolderForAdapterPosition(9);
        View row = holder.itemView;
        waitForImages(row);
        assertEquals("Paint Studio - Draw on your phone", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("Install", ((TextView) row.findViewById(R.id.action)).getText().toString());
        // A light background takes the light theme's dark texts; the button takes the accent
        assertEquals(ContextCompat.getColor(main, R.color.abc_primary_text_material_light), textColor(row, R.id.title));
        assertEquals(ContextCompat.getColor(main, R.color.abc_secondary_text_material_light), textColor(row, R.id.subtitle));
        assertEquals(0xFF009688, ((AppCompatButton) row.findViewById(R.id.action)).getSupportBackgroundTintList().getDefaultColor());

        assertOpens(main, row, "https://example.com/paint", "{Native=Paint Studio}");
        // A click on the first child of the row's inner image list opens the same link and logs
        // the same event.
        assertOpens(main, ((RecyclerView) row.findViewById(R.id.recycler)).getChildAt(0), "https://example.com/paint", "{Native=Paint Studio}");

        // Rebinding the same holder with the second native ad switches both texts to the dark
        // theme's colors.
        Ad dark = App.getInstance().getAdManager().getNativeAds().get(1);
        holder.bind(dark, 9);
        assertEquals(ContextCompat.getColor(main, R.color.abc_primary_text_material_dark), textColor(row, R.id.title));
        assertEquals(ContextCompat.getColor(main, R.color.abc_secondary_text_material_dark), textColor(row, R.id.subtitle));
        // Colors that don't parse, or are missing, leave the previous ones
        holder.bind(new Gson().fromJson("{link: 'odd', colorBackground: 'blue-ish'}", Ad.class), 9);
        // The title keeps the dark color from the previous bind.
        assertEquals(ContextCompat.getColor(main, R.color.abc_primary_text_material_dark), textColor(row, R.id.title));
        // The button keeps 0xFFFFC107, the tint left by the previous ad.
        assertEquals(0xFFFFC107, ((AppCompatButton) row.findViewById(R.id.action)).getSupportBackgroundTintList().getDefaultColor());
        // The same ad again changes nothing
        ((TextView) row.findViewById(R.id.title)).setText("kept");
        // Its link 'odd' matches the ad bound just before, and ads compare by link, so bind leaves
        // the row alone and the title stays "kept".
        holder.bind(new Gson().fromJson("{link: 'odd', title: 'other'}", Ad.class), 9);
        assertEquals("kept", ((TextView) row.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void thePopupShowsTheAdUntilItsCancelIcon() throws Exception {
        loadAds();
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        App.getInstance().getAdManager().showPopup(main);
        // The dialog arrives as a fragment tagged "AdDialog", and fragment transactions commit
        // later on the main looper, so the test waits for it.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("AdDialog") != null);
        AdDialog fragment = (AdDialog) main.getSupportFragmentManager().findFragmentByTag("AdDialog");
        Dialog dialog = fragment.getDialog();
        // The parent of the item view is the container whose children and background are checked.
        ViewGroup container = (ViewGroup) dialog.findViewById(R.id.item).getParent();
        waitForImages(container);

        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().height);
        // Title and subtitle are joined by a newline, the same shape formatTitle("\n") gives.
        assertEquals("Word Game\nOne puzzle a day", ((TextView) container.findViewById(R.id.title)).getText().toString());
        assertEquals("Play", ((TextView) container.findViewById(R.id.action)).getText().toString());
        // The popup's background is 0xFFFAFAFA, and its title takes the light theme's primary text
        // color.
        assertEquals(0xFFFAFAFA, ((ColorDrawable) container.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(main, R.color.abc_primary_text_material_light), textColor(container, R.id.title));

        // Back does not close the popup; it stays showing until the cancel icon is used.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // A click anywhere on the container opens the interstitial's link and logs it under the
        // Interstitial key.
        assertOpens(main, container, "https://example.com/words", "{Interstitial=Word Game}");

        // A rotation inflates the ad layout again, in place of the old one
        View before = container.getChildAt(0);
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        fragment.onConfigurationChanged(landscape);
        assertNotSame(before, container.getChildAt(0));
        // The container again holds two children, so the new layout took the old one's place
        // rather than being added beside it.
        assertEquals(2, container.getChildCount());
        assertEquals("Word Game\nOne puzzle a day", ((TextView) container.findViewById(R.id.title)).getText().toString());

        // A popup restored with its activity shows the same ad
        controller.recreate();
        // After recreate, controller.get() is the new activity, and its fragment manager has
        // restored the dialog under the same tag.
        Dialog restored = ((AdDialog) controller.get().getSupportFragmentManager().findFragmentByTag("AdDialog")).getDialog();
        assertEquals("Word Game\nOne puzzle a day", ((TextView) restored.findViewById(R.id.title)).getText().toString());

        restored.findViewById(R.id.cancel).performClick();
        // waitFor runs the looper until the dialog reports it is no longer showing.
        waitFor(() -> !restored.isShowing());
    }
}
