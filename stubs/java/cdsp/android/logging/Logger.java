// Stand-in for the cdsp base library's Logger (not served): android.util.Log, silent when the app is not in dev mode.
package cdsp.android.logging;

import android.util.Log;

import cdsp.android.base.BaseApplication;

public class Logger {

    private static final String TAG = "cdsp";

    private static boolean enabled() {
        BaseApplication app = BaseApplication.getApplication();
        return app == null || app.isDevMode();
    }

    public static void d(String tag, String msg) {
        if (enabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (enabled()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
