/*
 * Singleton built on the application instance that stores the current chat username in a private
 * SharedPreferences file and keeps the password in a field. Username writes use apply, so they
 * reach disk in the background while reads through this same SharedPreferences object see the new
 * value at once.
 */
package com.zallalia.bluecollar.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallalia.bluecollar.MyApplication;

/**
 * 环信当前登录用户的本地信息，断线后用它重新登录；密码只留在内存里，不写入文件
 */
public class PreferenceManager {

    private static final String PREFERENCE_NAME = "em_user_info";
    private static final String KEY_CURRENT_USERNAME = "current_username";

    private static PreferenceManager instance;
    private final SharedPreferences preferences;
    private String currentUserPwd;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager(MyApplication.getInstance());
        }
        return instance;
    }

    public void setCurrentUserName(String username) {
        preferences.edit().putString(KEY_CURRENT_USERNAME, username).apply();
    }

    public String getCurrentUsername() {
        // null until a username has been stored.
        return preferences.getString(KEY_CURRENT_USERNAME, null);
    }

    public void setCurrentUserPwd(String pwd) {
        currentUserPwd = pwd;
    }

    public String getCurrentUserPwd() {
        return currentUserPwd;
    }

    public void removeCurrentUserInfo() {
        // Clears the password and the stored name together, so neither outlives an account switch.
        currentUserPwd = null;
        preferences.edit().remove(KEY_CURRENT_USERNAME).apply();
    }
}
