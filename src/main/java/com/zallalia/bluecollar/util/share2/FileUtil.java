package com.zallalia.bluecollar.util.share2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 分享文件时取文件的 Uri
 */
public class FileUtil {

    /**
     * Android 7.0 起不能把 file:// 交给其他应用，改用本应用 FileProvider 的 content:// Uri
     *
     * @param shareContentType 分享内容类型，见 {@link ShareContentType}
     */
    public static Uri getFileUri(Context context, @ShareContentType String shareContentType, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
