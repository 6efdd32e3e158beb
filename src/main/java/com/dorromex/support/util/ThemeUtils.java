/*
 * Reads theme values: a color attribute resolved through the context's theme, and the system
 * status bar height in pixels.
 */
package com.dorromex.support.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

public class ThemeUtils {

    /** given an attribute id from current theme, return the color */
    public static int getThemeColor(Context context, int themeColorResId) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[] { themeColorResId });

        try {
            // Returns 0, transparent, when the attribute is unset; the finally block recycles the
            // array in every case.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int getStatusBarHeight(Resources res, boolean forFullScreen) {
        int statusBarHeight = 0;
        // For fullscreen, return 0
        if (forFullScreen) return statusBarHeight;
        // Looks up the platform dimen by name; an id of 0 means it was not found and the height
        // stays 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = res.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
}
