/*
 * Downloads a file through the system DownloadManager behind a loading dialog, then offers the
 * saved file for sharing. download enqueues the request and registers a receiver on the activity
 * for download-complete broadcasts. The receiver queries this download's status by its id; on
 * success or failure it dismisses the dialog, shows a toast and unregisters itself, and on success
 * it hands the file's local URI to FileUtil.shareExcel.
 */
package com.zallalia.bluecollar.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import cdsp.android.ui.widget.MLoadingDialog;
import cdsp.android.util.ToastUtils;

import com.umeng.commonsdk.statistics.common.MLog;

public class DownloadFileUtils {

    /**
     * 下载统计excel
     */
    public static void download(final String url, final String fileName, final Activity activity,
                                final String title) {
        MLoadingDialog.show(activity, "正在下载" + title + "信息...");

        // 创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        // 获取 mimeString 类型
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The extension is taken from the URL text, so a URL ending in report.xls gives xls, which
        // MimeTypeMap then maps to a MIME type.
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(fileExtensionFromUrl);
        request.setMimeType(mimeString);
        // 在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        // The file is saved as fileName in a BlueCollar folder of public external storage.
        request.setDestinationInExternalPublicDir("BlueCollar", fileName);
        // enqueue 加入下载队列 开始下载 返回下载ID
        final DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // downloadId is captured by the receiver so it can pick this download out of every one the
        // system reports.
        final long downloadId = downloadManager.enqueue(request);

        // 广播接收
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Completion broadcasts arrive for any download, so the status is read from a
                // query filtered to downloadId.
                DownloadManager.Query query = new DownloadManager.Query();
                // 设置过滤条件
                query.setFilterById(downloadId);
                // 从downloadManager中查
                Cursor cursor = downloadManager.query(query);
                // If the query returns no row, nothing happens and the receiver stays registered.
                if (cursor.moveToFirst()) {
                    // 根据下载状态处理
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    switch (status) {
                        case DownloadManager.STATUS_PAUSED:
                            MLog.i(">>>下载暂停");
                        case DownloadManager.STATUS_PENDING:
                            // 延迟
                            MLog.i(">>>下载延迟");
                        case DownloadManager.STATUS_RUNNING:
                            MLog.i(">>>正在下载");
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            MLog.i(">>>下载完成");
                            MLoadingDialog.dismiss();
                            ToastUtils.showShort("下载完成");
                            // The local URI of the finished file goes to shareExcel together with
                            // the share title.
                            Uri downUri = downloadManager.getUriForDownloadedFile(downloadId);
                            FileUtil.shareExcel(activity, downUri, "分享" + title + "信息");
                            activity.unregisterReceiver(this);
                            break;
                        case DownloadManager.STATUS_FAILED:
                            MLog.i(">>>下载失败");
                            MLoadingDialog.dismiss();
                            ToastUtils.showShort("下载失败");
                            activity.unregisterReceiver(this);
                            break;
                    }
                }
                cursor.close();
            }
        };
        // The receiver is registered on the activity, so onReceive unregisters it from that same
        // activity.
        activity.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
