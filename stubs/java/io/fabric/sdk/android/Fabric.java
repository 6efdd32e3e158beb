// Stand-in for the crash reporting framework's entry point, which no registry serves: it keeps the
// registered kit and the application context, and tells whether the app is debuggable.
package io.fabric.sdk.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private static Fabric instance;

    private final Context context;
    private final Object kit;

    private Fabric(Context context, Object kit) {
        this.context = context;
        this.kit = kit;
    }

    public static Fabric with(Context context, Crashlytics kit) {
        instance = new Fabric(context.getApplicationContext(), kit);
        return instance;
    }

    public static boolean isDebuggable() {
        return instance != null && (instance.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
