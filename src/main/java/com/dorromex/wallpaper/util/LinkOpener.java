package com.dorromex.wallpaper.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class LinkOpener {

    /**
     * Opens the link in whatever app handles it. The new task flag lets a non-activity context
     * start it too.
     */
    public static void open(Context context, String link) {
        // Uri.parse accepts any string. With no app for the link, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
