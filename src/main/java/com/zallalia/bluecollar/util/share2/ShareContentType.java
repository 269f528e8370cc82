/*
 * Source-retained string annotation that limits content-type arguments to five MIME patterns:
 * image, audio and video wildcards, plain text, and any type. With SOURCE retention it only guides
 * lint checks and is not present at runtime.
 */
package com.zallalia.bluecollar.util.share2;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义分享内容类型
 */

@StringDef({
        ShareContentType.IMAGE,
        ShareContentType.AUDIO,
        ShareContentType.VIDEO,
        ShareContentType.TEXT,
        ShareContentType.FILE
})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareContentType {
    String IMAGE = "image/*";
    String AUDIO = "audio/*";
    String VIDEO = "video/*";
    String TEXT = "text/plain";
    String FILE = "*/*";
}
