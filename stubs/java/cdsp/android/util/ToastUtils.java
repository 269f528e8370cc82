// Stand-in for the cdsp base library's ToastUtils (not served): toasts on the application context, from any thread.
package cdsp.android.util;

import android.widget.Toast;

import cdsp.android.base.BaseApplication;
import cdsp.android.http.HttpUtils;

public class ToastUtils {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void show(final String msg, final int duration) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        HttpUtils.runOnMain(() -> Toast.makeText(BaseApplication.getAppContext(), msg, duration).show());
    }
}
