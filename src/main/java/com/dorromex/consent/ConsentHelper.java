/*
 * Shows a consent dialog once, on the first start. A "first_start" boolean in the default shared
 * preferences is checked before showing and set to false on dismissal. Only the static methods do
 * any work.
 */
package com.dorromex.consent;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.dorromex.Background002a.json.R;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

public class ConsentHelper extends DialogFragment {

    /**
     * Uses the app's default shared preferences.
     */
    public static void show(AppCompatActivity activity) {
        ConsentHelper.showIfFirstStart(activity, PreferenceManager.getDefaultSharedPreferences(activity));
    }

    public static void showIfFirstStart(AppCompatActivity activity, SharedPreferences prefs) {
        if (!isFirstStart(prefs)) {
            return;
        }

        showConsentDialog(activity, prefs);
    }

    private static void showConsentDialog(AppCompatActivity activity, SharedPreferences prefs) {
        // Neither button has its own handler. Any dismissal, whether by accepting or ignoring,
        // marks the first start done. If the app is closed while the dialog is still open, it
        // appears again on the next start.
        new MaterialDialog.Builder(activity)
                .title(R.string.notif_consent_title)
                .content(R.string.notif_consent_content, true)
                .positiveText(R.string.action_consent_accept)
                .negativeText(R.string.action_consent_ignore)
                .titleGravity(GravityEnum.CENTER)
                .dismissListener(dialog -> markFirstStartDone(prefs))
                .show();
    }

    private static void markFirstStartDone(SharedPreferences prefs) {
        // apply writes asynchronously, but later reads of the same prefs object see the new value.
        prefs.edit()
                .putBoolean("first_start", false)
                .apply();
    }

    private static boolean isFirstStart(SharedPreferences prefs) {
        // A missing key defaults to true, so a fresh install counts as a first start.
        return prefs.getBoolean("first_start", true);
    }
}
