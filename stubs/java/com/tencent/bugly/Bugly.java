// Stand-in for the Tencent Bugly SDK's entry (com.tencent.bugly:crashreport 2.6.6 is served without classes, and the
// crash-report service can't be had): init turns on crash reporting that writes each crash's report to this device's
// log and hands the crash on to the handler that was there before; nothing is sent off this machine.
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

public class Bugly {

    /** The application the SDK was started for; the upgrade check shows its answer there. */
    public static Context applicationContext;
    private static boolean crashReportOn;

    public static synchronized void init(Context context, final String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
        if (crashReportOn) {
            return;
        }
        crashReportOn = true;
        final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e("CrashReport", "crash of app " + appId + " on thread " + thread.getName(), e);
                if (before != null) {
                    before.uncaughtException(thread, e);
                }
            }
        });
    }
}
