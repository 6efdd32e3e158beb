package com.dorromex.support.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    public static Drawable tint(Drawable wrapped, int color) {
        // Null input yields null instead of throwing.
        if (wrapped == null) return null;
        // mutate keeps the tint from reaching other drawables that share the same constant state.
        Drawable drawable = wrapped.mutate();
        drawable = android.support.v4.b.a.a_2.g(drawable);
        android.support.v4.b.a.a_2.a(drawable, PorterDuff.Mode.SRC_IN);
        android.support.v4.b.a.a_2.a(drawable, color);
        return drawable;
    }

}
