/*
 * Helpers that build query strings. encodeParams wraps a RequestParams string into a single
 * URL-encoded params value, and encodeUrl encodes everything from the first "{" onward in a params
 * URL. buildProtocolParams returns a suffix with the app id, encoded device info and user token,
 * to be appended to an existing URL. None of them lets an encoding exception escape: the stack
 * trace is printed and a fallback string is returned.
 */
package com.zallalia.bluecollar.util;

import cdsp.android.base.BaseApplication;
import cdsp.android.http.RequestParams;
import cdsp.android.util.DeviceUtils;
import cdsp.android.util.SpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL工具类
 */
public class UrlUtil {

    /**
     * 组装编码后的URL参数
     *
     * @param params
     * @return
     */
    public static String encodeParams(RequestParams params) {
        String url = "";
        try {
            // The whole string from params.toString() is encoded, so the server receives one
            // params value; if encoding fails, the empty string is returned.
            url = "?params=" + URLEncoder.encode(params.toString(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 组装编码后的URL
     *
     * @param url
     * @return
     */
    public static String encodeUrl(String url) {
        String newStr = "";
        // 参数已编码（不含"{"）时原样返回
        if (url.contains("?params=") && url.indexOf("{") >= 0) {
            int index = url.indexOf("{");
            String substring1 = url.substring(0, index);
            String substring = url.substring(index, url.length());
            try {
                newStr = substring1 + URLEncoder.encode(substring, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            url = newStr;
        }
        return url;
    }

    /**
     * 在已有URL上加上通用的参数
     *
     * @param url
     * @return
     */
    public static String buildProtocolParams(String url) {
        StringBuilder sbParams = new StringBuilder();
        // Chooses "?" or "&" depending on whether the URL already has a query; only the suffix is
        // returned, so the caller must concatenate it onto url.
        if (!url.contains("?")) {
            sbParams.append("?").append("appId=").append(BaseApplication.getApplication().getAppId());
        } else {
            sbParams.append("&").append("appId=").append(BaseApplication.getApplication().getAppId());
        }
        // 获取UDID
        RequestParams params = new RequestParams();
        params.put("deviceId", DeviceUtils.getDeviceId(BaseApplication.getAppContext()));
        try {
            sbParams.append("&").append("device=").append(URLEncoder.encode(params.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The token is appended as stored, without URL encoding, unlike the device value.
        sbParams.append("&").append("userToken=").append(SpUtils.getUserToken());
        return sbParams.toString();
    }

}
