package com.dorromex.support.util;

import android.graphics.Color;

public class ColorUtils {

    /**
     * Darken a given color by 10%.
     *
     * @param color the color to darken
     */
    public static int darken(int color) {
        // A factor of 0.9 keeps 90% of the brightness value, e.g. value 1.0 becomes 0.9.
        return darkenBy(color, 0.9f);
    }

    /**
     * Darken a given color.
     *
     * @param color   the color to darken
     * @param percent a value >= 0 and <= 1. If value is less than 1, the color will get
     *                darker. If value is 1, no darkening occurs.
     */
    public static int darkenBy(int color, float percent) {
        // Skips the HSV round trip, which could alter the color slightly.
        if (percent == 1) return color;
        float[] hsv = new float[3]; // HSV = Hue, Saturation, Value
        Color.colorToHSV(color, hsv);
        // Only the V component is scaled, so hue and saturation are kept.
        hsv[2] *= percent; // set new value
        return Color.HSVToColor(hsv);
    }

    /**
     * Test if a color is light.
     *
     * @param color the color to test
     */
    public static boolean isLightColor(int color) {
        if (Color.BLACK == color) {
            return false;
        } else if (Color.WHITE == color || Color.TRANSPARENT == color) {
            return true;
        }

        // Weighted luminance mapped to 0..1 and inverted; pure red gives 1 - 0.299 = 0.701, which
        // counts as dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        // Colors under 0.4 darkness, that is luminance above 60%, count as light.
        if (darkness < 0.4) {
            return true;
        } else {
            return false;
        }
    }
}
