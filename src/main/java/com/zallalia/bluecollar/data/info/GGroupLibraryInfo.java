/*
 * Extends EGroupLibraryInfo with only a read-only long createTime.
 */
package com.zallalia.bluecollar.data.info;

/**
 * 班组库（班组端），比企业端多入册时间
 */
public class GGroupLibraryInfo extends EGroupLibraryInfo {
    private long createTime;

    public long getCreateTime() {
        return createTime;
    }
}
