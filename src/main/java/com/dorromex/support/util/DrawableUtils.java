/*
 * Returns a tinted copy of a drawable in one color, or null for null input.
 */
package com.dorromex.support.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableUtils {

    public static Drawable tint(Drawable wrapped, int color) {
        if (wrapped == null) return null;
        // mutate comes first so the tint does not spread to other drawables that share the same
        // state.
        Drawable drawable = wrapped.mutate();
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

}
