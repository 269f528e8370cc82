/*
 * A mutable holder for a password reset: an SMS code and two password entries, each null until
 * set. Nothing here checks that the new and confirmed passwords match.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 找回密码参数
 */
public class PasswordInfoEntity {
    private String smsCode;
    private String newPwd;
    private String confirmPwd;

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public String getConfirmPwd() {
        return confirmPwd;
    }

    public void setConfirmPwd(String confirmPwd) {
        this.confirmPwd = confirmPwd;
    }
}
