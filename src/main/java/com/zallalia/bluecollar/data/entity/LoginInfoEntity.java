/*
 * Immutable login parameters fixed at construction. The type int is stored as given with no check,
 * so a value other than 1 or 2 passes through unchanged.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 登录参数：type 1 密码登录，2 验证码登录
 */
public class LoginInfoEntity {
    private String loginName;
    private String password;
    private int type;

    public LoginInfoEntity(String loginName, String password, int type) {
        this.loginName = loginName;
        this.password = password;
        this.type = type;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getPassword() {
        return password;
    }

    public int getType() {
        return type;
    }
}
