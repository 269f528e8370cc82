package com.zallalia.bluecollar.data.info;

/**
 * 启动页版本信息
 */
public class VersionInfo {
}
