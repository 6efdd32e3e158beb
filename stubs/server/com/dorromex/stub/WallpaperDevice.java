// Stand-in for the device's wallpaper service, which Robolectric 4.18.1's own WallpaperManager
// shadow can't stand in for on SDK 35 (it needs SDK 36 classes): it keeps the last bitmap and the
// screen flags it was given, or refuses when a test sets refuse. robolectric.properties registers it
// for every run.
package com.dorromex.stub;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@Implements(WallpaperManager.class)
public class WallpaperDevice {
    public static Bitmap bitmap;
    public static int which;
    public static boolean refuse;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) throws IOException {
        if (refuse) throw new IOException("refused");
        WallpaperDevice.bitmap = bitmap;
        WallpaperDevice.which = which;
        return 1;
    }
}
