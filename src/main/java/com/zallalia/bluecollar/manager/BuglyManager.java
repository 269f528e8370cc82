package com.zallalia.bluecollar.manager;

import android.content.Context;

/**
 * 腾讯 Bugly 崩溃上报与升级检查的入口。
 * 可用的 com.tencent.bugly:crashreport 包里没有 SDK 类，所以这里不接任何服务：不记录、不上报崩溃，也不检查升级。
 */
public class BuglyManager {

    private static BuglyManager instance;

    private BuglyManager() {
    }

    public static synchronized BuglyManager getInstance() {
        if (instance == null) {
            instance = new BuglyManager();
        }
        return instance;
    }

    public void initBugly(Context context) {
    }

    public void checkUpgrade() {
    }
}
