// Stand-in for the crash reporting framework's entry point, which no registry serves: it takes the
// kit, keeps the application context, and tells whether the app is debuggable.
package io.fabric.sdk.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private static Fabric instance;

    private final Context context;

    private Fabric(Context context) {
        this.context = context;
    }

    /**
     * The kit is ignored here, unlike Fabric.with, which starts the kits it is given.
     */
    public static Fabric with(Context context, Crashlytics kit) {
        instance = new Fabric(context.getApplicationContext());
        return instance;
    }

    public static boolean isDebuggable() {
        return instance != null && (instance.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
