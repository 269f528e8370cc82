package com.sollalor.photopicker;

/**
 * 选图模式：SINGLE 点选一张即返回，MULTI 勾选多张后点“完成”返回。
 */
public enum SelectModel {
    SINGLE, MULTI
}
