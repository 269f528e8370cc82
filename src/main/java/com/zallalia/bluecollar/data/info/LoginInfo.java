/*
 * Holds the result of a login or sign-up, including the token and the account details, with
 * read-only fields.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 登录、注册结果
 */
public class LoginInfo {
    private String token;
    private String username;
    private String pwd;
    private String userAccount;
    private String name;
    private String mobile;
    /**
     * type, role and sysRole are three separate int codes, and each reads as 0 when unset.
     */
    private int type;
    private int role;
    private int sysRole;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public int getType() {
        return type;
    }

    public int getRole() {
        return role;
    }

    public int getSysRole() {
        return sysRole;
    }
}
