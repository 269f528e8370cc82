// Stand-in for OkGo's Progress (not served): state of one download, handed to DownloadListener.
package com.lzy.okgo.model;

public class Progress {

    public String tag;
    public String url;
    public String filePath;
    /** 0..1; stays 0 while the size is unknown. */
    public float fraction;
    public long currentSize;
    public long totalSize = -1;
    public Throwable exception;

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", url=" + url + ", filePath=" + filePath + ", fraction=" + fraction
                + ", currentSize=" + currentSize + ", totalSize=" + totalSize + ", exception=" + exception + "}";
    }
}
