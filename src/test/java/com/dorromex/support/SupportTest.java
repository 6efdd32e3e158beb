/*
 * Robolectric tests for the support helpers, each run against an AppCompatActivity made for the
 * test. They cover color lightness and darkening, and tinting checked on drawn pixels. They also
 * cover theme color lookup, the status bar color, aspect-ratio widgets deriving their free side,
 * the wallpaper adapter's view types, and Ad parsing, formatting and equality through Gson.
 */
package com.dorromex.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorromex.Background002a.json.R;
import com.dorromex.advertisement.Ad;
import com.dorromex.support.adapter.LoadingViewHolder;
import com.dorromex.support.util.ColorUtils;
import com.dorromex.support.util.DrawableUtils;
import com.dorromex.support.util.StatusBarUtils;
import com.dorromex.support.util.ThemeUtils;
import com.dorromex.support.widget.AspectRatioFrameLayout;
import com.dorromex.support.widget.AspectRatioImageView;
import com.dorromex.wallpaper.AppTest;
import com.dorromex.wallpaper.ui.adapter.WallpaperAdapter;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Native graphics make Canvas draws produce real pixels, which the tint check reads back from a
 * bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupportTest extends AppTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly set up
     * activity.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);

    private static int[] measure(View view, int width, int height) {
        // A size of 0 leaves that side UNSPECIFIED for the view to choose; any other size is
        // EXACTLY. For example, measure(frame, 300, 0) fixes the width at 300 and returns the
        // height the frame derives.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, width == 0 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, height == 0 ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY));
        return new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    @Test
    public void colors() {
        assertFalse(ColorUtils.isLightColor(Color.BLACK));
        assertTrue(ColorUtils.isLightColor(Color.WHITE));
        // A fully transparent color counts as light.
        assertTrue(ColorUtils.isLightColor(Color.TRANSPARENT));
        assertTrue(ColorUtils.isLightColor(0xFFFFEB3B));
        assertFalse(ColorUtils.isLightColor(Color.RED));
        assertEquals(0xFFE6E6E6, ColorUtils.darken(Color.WHITE));
        // Darkening by a factor of 1 leaves the color unchanged.
        assertEquals(0xFF3F51B5, ColorUtils.darkenBy(0xFF3F51B5, 1));

        assertNull(DrawableUtils.tint(null, Color.RED));
        // Drawing onto a 4x4 bitmap and sampling its centre checks the color the tinted drawable
        // really paints, not just its tint state.
        Drawable tinted = DrawableUtils.tint(new ColorDrawable(Color.WHITE), Color.RED);
        Bitmap drawn = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        tinted.setBounds(0, 0, 4, 4);
        tinted.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(2, 2));
    }

    @Test
    public void themeAndStatusBar() {
        assertEquals(0xFF3F51B5, ThemeUtils.getThemeColor(activity, R.attr.colorPrimary));
        // heightRatio is not a color in the theme, and the lookup gives 0 for it.
        assertEquals(0, ThemeUtils.getThemeColor(activity, R.attr.heightRatio));
        // With true the height comes back 0; with false it is the real, positive status bar
        // height.
        assertEquals(0, ThemeUtils.getStatusBarHeight(activity.getResources(), true));
        assertTrue(ThemeUtils.getStatusBarHeight(activity.getResources(), false) > 0);

        StatusBarUtils.applyStatusBarColor(activity);
        // The window's status bar ends up with the primary color darkened as ColorUtils.darken
        // does it.
        assertEquals(ColorUtils.darken(0xFF3F51B5), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void aspectRatioWidgetsMeasureTheFreeSide() {
        // Inflating against a parent without attaching keeps the XML layout params, so the cell
        // measures as it would in the grid.
        View cell = activity.getLayoutInflater().inflate(R.layout.holder_wallpaper, new FrameLayout(activity), false);
        // The grid cell: 300 / 0.6, as floats just under 500, cut to 499
        assertEquals(499, measure(cell.findViewById(R.id.image), 300, 0)[1]);
        // ratioMode 1 makes the height the fixed side: a height of 200 with aspectRatio 1.5 gives
        // a width of 200 × 1.5 = 300.
        AspectRatioImageView byHeight = new AspectRatioImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ratioMode, "1").addAttribute(R.attr.aspectRatio, "1.5").build());
        assertEquals(300, measure(byHeight, 0, 200)[0]);

        AspectRatioFrameLayout frame = new AspectRatioFrameLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.widthRatio, "3").addAttribute(R.attr.heightRatio, "2").build());
        // widthRatio 3 to heightRatio 2: a width of 300 gives 300 × 2 / 3 = 200, and a height of
        // 200 gives 200 × 3 / 2 = 300.
        assertEquals(200, measure(frame, 300, 0)[1]);
        assertEquals(300, measure(frame, 0, 200)[0]);
        // With both sides unspecified neither can be derived, so measuring must throw
        // IllegalStateException; fail() catches a measure that returns.
        try {
            measure(frame, 0, 0);
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void viewTypesAndAds() {
        WallpaperAdapter adapter = new WallpaperAdapter(activity.getResources(), null);
        // Position 0 is a wallpaper and takes its layout id as view type, the "Advertisement0"
        // entry takes -2, and position 2, one past both items, takes -1, the loading row.
        adapter.setItems(Arrays.asList("wall01", "Advertisement0"));
        assertEquals(R.layout.holder_wallpaper, adapter.getItemViewType(0));
        assertEquals(-2, adapter.getItemViewType(1));
        assertEquals(-1, adapter.getItemViewType(2));
        assertTrue(adapter.createItemHolder(new FrameLayout(activity), -1) instanceof LoadingViewHolder);

        Gson gson = new Gson();
        // Gson's fromJson reads leniently, so unquoted names and single-quoted strings parse.
        Ad ad = gson.fromJson("{title: 'A', subtitle: 'B', link: 'l'}", Ad.class);
        assertEquals("A\nB", ad.formatTitle("\n"));
        // A missing subtitle stays null and prints as "null" after the separator.
        assertEquals("A - null", gson.fromJson("{title: 'A'}", Ad.class).formatTitle(" - "));
        // Ads with the same link compare equal despite a different title and no subtitle, while a
        // different link makes them unequal.
        assertEquals(ad, gson.fromJson("{title: 'C', link: 'l'}", Ad.class));
        assertFalse(ad.equals(gson.fromJson("{title: 'A', subtitle: 'B', link: 'm'}", Ad.class)));
        // A String equal to the link is not equal to the ad, so equals checks the type as well.
        assertFalse(ad.equals("l"));
    }
}
