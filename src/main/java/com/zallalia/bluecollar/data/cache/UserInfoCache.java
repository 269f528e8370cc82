/*
 * Keeps individual user fields in shared preferences through SpUtils, with one key per field and a
 * paired save and get method for each. When nothing has been saved, the getters return a fallback:
 * -1 for the user type, 0 for the integer flags and roles, and an empty string for the text
 * fields. Integer fields are written with an int and read back with getInt, so each getter matches
 * the type its setter stores.
 */
package com.zallalia.bluecollar.data.cache;

import cdsp.android.util.SpUtils;

/**
 * 用户信息
 */

public class UserInfoCache {

    /**
     * 存储的Key
     */
    // 用户类型
    private static final String USER_TYPE = "user_type";
    // 用户姓名
    private static final String USER_NAME = "user_name";
    // 用户手机号
    private static final String USER_PHONE = "user_phone";
    // 是否认证
    private static final String IS_CERT = "is_cert";
    // 是否完善资料
    private static final String IS_INFO = "is_info";
    // appid
    private static final String APPID = "appid";
    // 参与项目标识
    private static final String USER_ROLE = "user_role";
    // 用户角色
    private static final String SYS_ROLE = "sys_role";
    // 工程自己的账号
    private static final String USER_ACCOUNT = "user_account";

    /**
     * 保存当前用户类型
     */
    public static void saveUserType(int type) {
        SpUtils.put(USER_TYPE, type);
    }

    /**
     * 获取用户类型
     */
    public static int getUserType() {
        // Returns -1 when no type has been saved yet.
        return SpUtils.getInt(USER_TYPE, -1);
    }

    /**
     * 保存用户姓名
     */

    public static void saveUserName(String name) {
        SpUtils.put(USER_NAME, name);
    }

    /**
     * 获取用户姓名
     */
    public static String getUserName() {
        return SpUtils.getString(USER_NAME, "");
    }

    /**
     * 保存用户手机号
     */

    public static void saveUserPhone(String phone) {
        SpUtils.put(USER_PHONE, phone);
    }

    /**
     * 获取用户手机号
     */
    public static String getUserPhone() {
        // Returns an empty string when nothing is saved, and PersonalItemCache treats that as no
        // phone and hides the safe center entry.
        return SpUtils.getString(USER_PHONE, "");
    }

    /**
     * 是否认证
     */
    public static void saveIsCert(int isCert) {
        SpUtils.put(IS_CERT, isCert);
    }

    /**
     * 是否认证
     */
    public static int getIsCert() {
        // The flag is stored as an int, and 0 is returned when it was never saved.
        return SpUtils.getInt(IS_CERT, 0);
    }

    /**
     * 是否完善资料
     */
    public static void saveIsInfo(int isInfo) {
        SpUtils.put(IS_INFO, isInfo);
    }

    /**
     * 是否完善资料
     */
    public static int getIsInfo() {
        // Uses the same int form and 0 fallback as the certification flag.
        return SpUtils.getInt(IS_INFO, 0);
    }

    /**
     * 保存 appid
     */
    public static void saveAppid(String appid) {
        SpUtils.put(APPID, appid);
    }

    /**
     * 获取 appid（固定值，不读取保存的值）
     */
    public static String getAppid() {
        return "QC006";
    }

    /**
     * 保存参与项目标识
     */
    public static void saveUserRole(int role) {
        SpUtils.put(USER_ROLE, role);
    }

    /**
     * 获取参与项目标识
     */
    public static int getUserRole() {
        // Returns 0 when no value has been saved.
        return SpUtils.getInt(USER_ROLE, 0);
    }

    /**
     * 保存用户角色
     */
    public static void saveSysRole(int sysRole) {
        SpUtils.put(SYS_ROLE, sysRole);
    }

    /**
     * 获取用户角色
     */
    public static int getSysRole() {
        return SpUtils.getInt(SYS_ROLE, 0);
    }

    /**
     * 保存工程自己的账号
     */
    public static void saveUserAccount(String userAccount) {
        SpUtils.put(USER_ACCOUNT, userAccount);
    }

    /**
     * 获取工程自己的账号
     */
    public static String getUserAccount() {
        // Returns an empty string when no account has been saved.
        return SpUtils.getString(USER_ACCOUNT, "");
    }

}
