/*
 * Saves bitmaps as JPEG files under the cache root and hands files to the system share sheet. Both
 * share methods go through one private method. It builds an ACTION_SEND intent, grants read access
 * to the Uri and wraps it in a chooser. A null Uri makes it return without doing anything.
 */
package com.zallalia.bluecollar.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.util.share2.ShareContentType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写与分享
 */
public class FileUtil {

    /**
     * 文件夹是否存在，不存在时创建，创建失败返回 false
     */
    public static boolean isFolderExists(String folderPath) {
        File folder = new File(folderPath);
        // An existing folder passes at once without being recreated. mkdirs also creates any
        // missing parent folders. A plain file at the path fails both checks.
        return folder.isDirectory() || folder.mkdirs();
    }

    /**
     * 把图片存为缓存目录下的 JPEG 文件（同名覆盖），不回收 bitmap；失败返回 null
     */
    public static File bitMapToFileWithoutRecycle(Bitmap bitmap, String fileName) {
        if (bitmap == null || !isFolderExists(Consts.Cache.SDCardRoot)) {
            return null;
        }
        File file = new File(Consts.Cache.SDCardRoot, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // 100 is the highest JPEG quality.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed in finally on both the success and failure paths. A failure to
            // close is ignored because the result has already been decided.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 通过系统分享发送下载的表格文件
     */
    public static void shareExcel(Context context, Uri fileUri, String title) {
        share(context, fileUri, ShareContentType.FILE, title);
    }

    public static void shareImage(Context context, File file, String title) {
        // Uses share2.FileUtil, not this class, to turn the file into a Uri. A null or missing
        // file gives null, so nothing is shared.
        share(context, com.zallalia.bluecollar.util.share2.FileUtil.getFileUri(context, ShareContentType.IMAGE, file),
                ShareContentType.IMAGE, title);
    }

    private static void share(Context context, Uri uri, String type, String title) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
