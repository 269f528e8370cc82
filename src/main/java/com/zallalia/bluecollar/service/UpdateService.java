/*
 * Downloads an updated APK in a started service, shows silent notification-bar progress while it
 * runs, and then hands the finished file to the system package installer. onStartCommand reads the
 * download URL and app name, sets up the notification channel and notification, and starts the
 * download. The download listener drives the notification, and on finish or error it clears the
 * busy flag and stops the service. The notification manager, notification and RemoteViews fields
 * are set in initNotification and reused by each progress update, so the notification must be
 * initialised before the download starts.
 */
package com.zallalia.bluecollar.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import cdsp.android.logging.Logger;
import cdsp.android.util.AppUtils;
import cdsp.android.util.FileUtils;
import cdsp.android.util.ToastUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.yanzhenjie.permission.PermissionActivity;
import com.yanzhenjie.permission.source.ContextSource;
import com.yanzhenjie.permission.source.Source;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * App升级服务
 */
public class UpdateService extends Service {

    public static final String TAG = "UpdateService";

    /**
     * The same id is used for every notify and cancel, so each progress update replaces the single
     * notification instead of adding a new one.
     */
    private static final int NOTIFY_ID = 145;
    /**
     * Intent extra keys a caller must use when starting this service, one for the download URL and
     * one for the app name.
     */
    public static final String DOWNLOAD_URL = "download_url";
    public static final String APP_NAME = "app_name";
    private String downloadUrl;
    private String appName;
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews contentView;
    private OkDownload okDownload;
    /**
     * True from the moment a download is accepted until the listener reports finish or error;
     * while true, further start commands only show a toast.
     */
    private boolean isDownFile;
    private Source mSource;
    /**
     * Remembers the channel created last so createNotificationChannel can delete it before
     * creating the next one.
     */
    private String lastChannelId;

    DownloadListener downloadListener = new DownloadListener(downloadUrl) {
        @Override
        public void onStart(Progress progress) {
            String warningText = appName + "升级下载开始";
            ToastUtils.showShort(warningText);
            Logger.d(TAG, "downloadListener start");
        }

        @Override
        public void onProgress(Progress progress) {
            Logger.d(TAG, "downloadListener onProgress");
            Logger.d(TAG, "downloadListener progress :" + progress.toString());
            updateNotification(progress.fraction);
        }

        @Override
        public void onError(Progress progress) {
            // Cancels the progress notification and resets the busy flag before stopping, so a
            // later start command can begin a new download.
            Logger.d(TAG, "downloadListener onError ");
            progress.exception.printStackTrace();
            removeNotification();
            ToastUtils.showShort("文件下载出错");
            isDownFile = false;
            stopSelf();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Forces the bar to 100% before the installer opens, since the last onProgress
            // fraction may be below 1.
            updateNotification(1);
            downFinish(file);
            isDownFile = false;
            ToastUtils.showShort("文件下载完成");
            stopSelf();
        }

        @Override
        public void onRemove(Progress progress) {

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
        // okDownload stays null if no download was ever started. The lookup uses the same URL key
        // the task was created with, and unregistering stops the task from calling back into this
        // destroyed service.
        DownloadTask downloadTask = okDownload == null ? null : okDownload.getTask(downloadUrl);
        if (downloadTask != null) {
            downloadTask.unRegister(downloadListener);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d(TAG, "onStartCommand");
        // Only one download runs at a time. A null intent starts nothing and leaves the flag
        // unchanged.
        if (!isDownFile) {
            if (null != intent) {
                downloadUrl = intent.getStringExtra(DOWNLOAD_URL);
                appName = intent.getStringExtra(APP_NAME);
                Logger.d(TAG, "downloadUrl==" + downloadUrl);
                isDownFile = true;
                // On Android O and later a notification needs a channel, and the channel must
                // exist before initNotification looks up "install".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "install";
                    String channelName = "安装新版本";
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    createNotificationChannel(channelId, channelName, importance);
                    lastChannelId = channelId;
                }
                // initNotification must run before startDownApk, because the listener's progress
                // callbacks use the notification fields it sets.
                initNotification();
                startDownApk();
            }
        } else {
            ToastUtils.showShort("升级操作中...");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 创建通知渠道
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName,
                                           int importance) {
        // Nothing is deleted on the first call, because lastChannelId is still empty then.
        if (!TextUtils.isEmpty(lastChannelId)) {
            notificationManager.deleteNotificationChannel(lastChannelId);
        }
        NotificationChannel notificationChannel = new NotificationChannel(
                channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Sound, vibration and lights are turned off so the frequent progress updates do not alert
        // the user each time.
        notificationChannel.setSound(null, null);
        notificationChannel.enableVibration(false);
        notificationChannel.setVibrationPattern(new long[]{0});
        notificationChannel.enableLights(false);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * 开始下载
     */
    private void startDownApk() {
        // Creates the apk folder under the SD card root before the download writes into it.
        FileUtils.makeDir(Consts.Cache.SDCardRoot + File.separator + "apk");
        okDownload = OkDownload.getInstance();
        // The task is keyed by downloadUrl, which onDestroy uses to find it again. getName() keeps
        // only the last path segment, so an app name "a/b" gives the file "b.apk" in the apk
        // folder. save() stores the task, register attaches the listener, and restart begins the
        // download.
        okDownload.request(downloadUrl, OkGo.get(downloadUrl))
                .priority(1)
                .folder(Consts.Cache.SDCardRoot + File.separator + "apk")
                .fileName(new File(appName + ".apk").getName())
                .save()
                .register(downloadListener)
                .restart();
    }

    /**
     * 初始化下载进度通知
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("install");
            // If the user has switched the "install" channel off, its importance is NONE and no
            // progress would show. The user is sent to that channel's settings page, which needs
            // FLAG_ACTIVITY_NEW_TASK because it is started from a service.
            if (notificationChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                Toast.makeText(this, "请手动将通知打开", Toast.LENGTH_SHORT).show();
            }
        }

        // The channel id matches the one created in onStartCommand. The silent vibrate, sound and
        // light settings cover versions older than O, where no channel exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "install");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setVibrate(new long[]{0});
        builder.setSound(null);
        builder.setLights(0, 0, 0);
        String title = appName + "升级下载";
        builder.setTicker(title);
        notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // A custom layout holds the name, the percentage text and the bar. The bar starts
        // indeterminate at 0% until the first progress update.
        contentView = new RemoteViews(getPackageName(), R.layout.layout_update_apk);
        contentView.setTextViewText(R.id.tv_name, appName);
        contentView.setTextViewText(R.id.tv_progress, "0%");
        contentView.setProgressBar(R.id.pb_process, 100, 0, true);
        notification.contentView = contentView;
        notificationManager.notify(NOTIFY_ID, notification);
    }

    /**
     * 更新进度显示
     *
     * @param progress 进度
     */
    private void updateNotification(float progress) {
        // The fraction is rounded to two decimals with US symbols so the decimal separator is '.',
        // which Float parsing needs. For example, 0.4567 becomes "0.46" and shows as 46% on a
        // determinate bar. Re-notifying with NOTIFY_ID pushes the changed RemoteViews.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
        String num = df.format(progress);
        contentView.setTextViewText(R.id.tv_progress, (int) (Float.valueOf(num) * 100) + "%");
        contentView.setProgressBar(R.id.pb_process, 100, (int) (Float.parseFloat(num) * 100), false);
        notificationManager.notify(NOTIFY_ID, notification);
    }

    /**
     * 移除通知栏
     */
    private void removeNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }


    /**
     * 执行安装
     *
     * @param file 安装包文件
     */
    private void downFinish(File file) {
        // If the app may already install unknown sources, the installer opens at once. Otherwise
        // the permission screen is shown, and its callback checks the permission again before
        // installing or showing a refusal toast.
        mSource = new ContextSource(this);
        if (mSource.canRequestPackageInstalls()) {
            // 当前应用具有安装未知来源应用权限
            startActivity(buildInstallIntent(file));
        } else {
            PermissionActivity.requestInstall(mSource.getContext(), new PermissionActivity.RequestListener() {
                @Override
                public void onRequestCallback() {
                    if (mSource.canRequestPackageInstalls()) {
                        startActivity(buildInstallIntent(file));
                    } else {
                        ToastUtils.showShort("当前程序未允许安装位置来源软件");
                    }
                }
            });
        }
    }

    /**
     * 生成安装意图
     *
     * @param file //安装包
     */
    private Intent buildInstallIntent(File file) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // From Android N on, the APK is exposed through a content URI from the FileProvider whose
        // authority is the package name plus ".fileProvider", with read permission granted to the
        // installer. Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(getApplicationContext(), AppUtils.getPackageName() + ".fileProvider", file);
        } else {
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        return intent;
    }

}
