/*
 * On Lollipop and later, colors an activity's status bar and recents entry from the theme's
 * colorPrimary; older versions are left unchanged.
 */
package com.dorromex.support.util;

import android.app.ActivityManager;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.dorromex.Background002a.json.R;

public class StatusBarUtils {

    public static void applyStatusBarColor(AppCompatActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int colorPrimary = ThemeUtils.getThemeColor(activity, R.attr.colorPrimary);
            // The status bar gets primary darkened to 90% of its brightness, while the task
            // description keeps primary unchanged.
            activity.getWindow().setStatusBarColor(ColorUtils.darken(colorPrimary));
            ActivityManager.TaskDescription taskDescription =
                    new ActivityManager.TaskDescription(null, null, colorPrimary);
            activity.setTaskDescription(taskDescription);
        }
    }

}
