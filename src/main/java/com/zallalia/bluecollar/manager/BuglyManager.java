/*
 * Lazily created singleton that forwards to the Bugly SDK. initBugly starts crash reporting and
 * upgrade checking, and checkUpgrade asks for an upgrade check on demand.
 */
package com.zallalia.bluecollar.manager;

import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

/**
 * 腾讯 Bugly 崩溃上报与升级检查的入口
 */
public class BuglyManager {

    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    private static BuglyManager instance;

    private BuglyManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The class holds no
     * other state.
     */
    public static synchronized BuglyManager getInstance() {
        if (instance == null) {
            instance = new BuglyManager();
        }
        return instance;
    }

    /**
     * 开启崩溃上报与升级检查
     */
    public void initBugly(Context context) {
        Bugly.init(context, BUGLY_APP_ID, false);
    }

    /**
     * 手动检查升级，结果由 Bugly 提示用户
     */
    public void checkUpgrade() {
        Beta.checkUpgrade();
    }
}
