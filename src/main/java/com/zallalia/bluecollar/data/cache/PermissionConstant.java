package com.zallalia.bluecollar.data.cache;

import android.Manifest;

/**
 * 动态申请的权限组
 */
public class PermissionConstant {

    /**
     * 拍照、选择图片
     */
    public static final String[] PERMISSIONS_OF_IMAGE = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 读写文件（下载、保存图片）
     */
    public static final String[] PERMISSIONS_OF_FILE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 拨打电话
     */
    public static final String[] PERMISSIONS_OF_CALL = {Manifest.permission.CALL_PHONE};

    /**
     * 定位
     */
    public static final String[] PERMISSIONS_OF_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
}
