/*
 * Static wrappers over the application's shared location client: start, stop, and adding or
 * removing listeners. startLocationToCall sets the application's isRollCall flag before starting,
 * so listeners can tell that a fix is for attendance. Nothing here clears that flag.
 */
package com.zallalia.bluecollar.util;

import com.baidu.location.BDAbstractLocationListener;
import com.zallalia.bluecollar.MyApplication;

/**
 * @Description: 定位工具类
 */

public class LocationUtil {

    /**
     * 启动定位
     */
    public static void startLocation() {
        MyApplication.getInstance().mLocationClient.start();
    }

    /**
     * 启动定位，为了考勤，标记定位为了考勤
     */
    public static void startLocationToCall() {
        // Set before start() so the flag is already true when results arrive.
        MyApplication.getInstance().isRollCall = true;
        MyApplication.getInstance().mLocationClient.start();
    }

    /**
     * 停止定位
     */
    public static void stopLocation() {
        MyApplication.getInstance().mLocationClient.stop();
    }

    public static void registerListener(BDAbstractLocationListener listener) {
        MyApplication.getInstance().mLocationClient.registerLocationListener(listener);
    }

    public static void unRegisterListener(BDAbstractLocationListener listener) {
        MyApplication.getInstance().mLocationClient.unRegisterLocationListener(listener);
    }
}
