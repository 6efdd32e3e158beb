// Stand-in for the crash reporting framework's entry point, which no registry serves: it keeps the
// registered kit and the application context, and tells whether the app is debuggable.
package a.a.a.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class c_2 {

    private static c_2 instance;

    private final Context context;
    private final Object kit;

    private c_2(Context context, Object kit) {
        this.context = context;
        this.kit = kit;
    }

    public static c_2 a(Context context, com.crashlytics.android.a_2 kit) {
        instance = new c_2(context.getApplicationContext(), kit);
        return instance;
    }

    public static boolean i() {
        return instance != null && (instance.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
