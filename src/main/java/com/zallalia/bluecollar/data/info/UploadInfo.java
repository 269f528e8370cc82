/*
 * Result of a multi-image upload: an int code, a message, and a list of result strings.
 */
package com.zallalia.bluecollar.data.info;

import java.util.List;

/**
 * 多图上传结果
 */
public class UploadInfo {
    private int code;
    private String msg;
    private List<String> result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getResult() {
        return result;
    }
}
