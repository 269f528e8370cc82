/*
 * Same code and msg shape as UploadInfo, but result is one string instead of a list.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 单图上传结果
 */
public class UploadSingleInfo {
    private int code;
    private String msg;
    private String result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
