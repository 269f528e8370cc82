/*
 * Two small helpers. One checks the camera by opening the default camera and releasing it at once.
 * The other compares names for sorting and puts empty ones last.
 */
package com.zallalia.bluecollar.util;

import android.hardware.Camera;
import android.text.TextUtils;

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
            // Camera.open throws a RuntimeException when the camera is busy or access is refused.
            // That case is reported as false.
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // Releasing in finally frees the camera on every path.
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 按名字排序：都有名字时按名字比较，没有名字的排在有名字的后面
     */
    public static int compareNames(String lhs, String rhs) {
        if (!TextUtils.isEmpty(lhs) && !TextUtils.isEmpty(rhs)) {
            return lhs.compareTo(rhs);
        }
        // Example: ("", "Li") gives 1 and ("Li", null) gives -1, so empty or null names sort after
        // real ones. Two empty names compare equal.
        return TextUtils.isEmpty(lhs) ? (TextUtils.isEmpty(rhs) ? 0 : 1) : -1;
    }
}
