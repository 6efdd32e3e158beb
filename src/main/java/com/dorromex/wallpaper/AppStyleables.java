package com.dorromex.wallpaper;

import com.dorromex.Background002a.json.R;

/**
 * Styleables the widgets in com.dorromex.support read by index.
 */
public final class AppStyleables {

    /**
     * Callers index this array by the positions listed below, so reordering attrs.xml moves them.
     */
    public static final class Styleable {
        // 0 heightRatio, 1 widthRatio, 2 ratioMode, 3 aspectRatio: the order of attrs.xml, which
        // aapt keeps
        public static final int[] AspectRatioView = R.styleable.AspectRatioView;
    }
}
