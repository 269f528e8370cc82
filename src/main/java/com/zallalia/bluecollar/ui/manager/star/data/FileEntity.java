/*
 * A plain public-field record describing one uploaded file; nothing here validates or copies it.
 */
package com.zallalia.bluecollar.ui.manager.star.data;

/**
 * 上传后的文件信息，随隐患一起提交
 */
public class FileEntity {
    public String fileId;
    public String fileName;
    public String fileExt;
    public long fileSize;
    public String projId;
}
