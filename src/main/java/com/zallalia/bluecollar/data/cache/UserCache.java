/*
 * Persists the current user info as one JSON string under a single preference key and parses it
 * back on demand.
 */
package com.zallalia.bluecollar.data.cache;

import cdsp.android.util.SpUtils;

import com.alibaba.fastjson.JSON;
import com.zallalia.bluecollar.data.info.UserInfo;

/**
 * 用户信息
 *
 */

public class UserCache {

    /**
     * 存储的Key
     */
    private static final String KEY_SP_USER_INFO = "user_info";

    /**
     * 保存用户信息
     */
    public static void setUserInfo(UserInfo info) {
        if (info != null) {
            SpUtils.put(KEY_SP_USER_INFO, JSON.toJSONString(info));
        } else {
            // Null info is stored as an empty string instead of removing the key.
            SpUtils.put(KEY_SP_USER_INFO, "");
        }
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo() {
        String json = SpUtils.getString(KEY_SP_USER_INFO, "");
        UserInfo userInfo = null;
        // Any parse failure is caught and printed, so the method returns null instead of throwing,
        // and callers must handle a null result.
        try {
            userInfo = JSON.parseObject(json, UserInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }
}
