package com.zallalia.bluecollar.util;

import android.hardware.Camera;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 摄像头是否可用：能打开即可用（权限被拒或被占用时打开失败）
     */
    public static boolean isCameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
