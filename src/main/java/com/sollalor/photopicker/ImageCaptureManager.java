/*
 * Builds a camera capture Intent that writes its photo into a new JPEG under the app's external
 * Pictures directory, and remembers that file's absolute path. The caller starts the Intent, then
 * on success calls galleryAddPic and reads getCurrentPhotoPath. onSaveInstanceState and
 * onRestoreInstanceState carry that path across recreation of the hosting screen, because the path
 * is the only state linking dispatch to result.
 */
package com.sollalor.photopicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 调用系统相机拍照：照片存到本应用外部存储的 Pictures 目录，拍完后由调用方取 getCurrentPhotoPath()。
 */
public class ImageCaptureManager {

    private static final String KEY_CURRENT_PHOTO_PATH = "currentPhotoPath";

    private final Context mContext;
    private String mCurrentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.mContext = context;
    }

    /**
     * 生成拍照 Intent，照片写入新建的文件。
     *
     * @throws IOException 没有可用的相机，或照片文件建不出来
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture, so this
        // failure is reported before any directory or file is created.
        if (intent.resolveActivity(mContext.getPackageManager()) == null) {
            throw new IOException("没有可用的相机");
        }
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Precedence reads this as dir == null || (!exists && !mkdirs), so it fails when
        // getExternalFilesDir gives null (external storage unavailable) or when the directory
        // cannot be made.
        if (dir == null || !dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        // Names have second resolution, in the shape IMG_yyyyMMdd_HHmmss.jpg. Two captures in the
        // same second get the same name, and the exists check below then reuses that file.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("无法创建文件 " + file);
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The same FileProvider authority as the app's other file Uris; its paths must cover the directory.
            try {
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", file);
            } catch (IllegalArgumentException e) {
                throw new IOException(e);
            }
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // The path is stored only after every earlier step has succeeded, so a failed dispatch
        // leaves the previous path untouched.
        mCurrentPhotoPath = file.getAbsolutePath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * 通知媒体库扫描刚拍的照片，使其出现在相册中
     */
    public void galleryAddPic() {
        // The path is null when no capture has been dispatched, or after a restore from a bundle
        // without a saved path.
        if (mCurrentPhotoPath == null) {
            return;
        }
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scan.setData(Uri.fromFile(new File(mCurrentPhotoPath)));
        mContext.sendBroadcast(scan);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    /**
     * 相机打开期间界面可能被重建，照片路径随界面状态保存
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(KEY_CURRENT_PHOTO_PATH, mCurrentPhotoPath);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString(KEY_CURRENT_PHOTO_PATH);
        }
    }
}
