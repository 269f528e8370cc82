/*
 * Downloads a file from the second configured host and hands it to a share flow.
 * downloadFileToShare builds the address from HostConfig.getHost2() plus the entity's download
 * path and passes it to HttpUtils.downLoadFile. A FileCallback writes the body into
 * Consts.Cache.SDCardRoot under the entity's file name. On start the view shows the entity's
 * download tips, and on finish or error it hides progress. On success the saved file is turned
 * into a Uri and shared with the entity's share tips. The private getUriForFile helper picks the
 * Uri form by API level.
 */
package com.zallalia.bluecollar.http.presenter.common;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import cdsp.android.http.HttpUtils;

import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.entity.DownLoadFileEntity;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.http.contract.common.DownloadFileContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.util.share2.FileUtil;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

/**
 * @Description: 分享下载相关接口实现层
 */
public class DownloadFilePresenter extends DownloadFileContract.Presenter {

    public DownloadFilePresenter(DownloadFileContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void downloadFileToShare(final Context context, final DownLoadFileEntity entity) {
        // The same concatenated host-plus-path string is passed as both the first and the third
        // argument; the FileCallback fixes the target as SDCardRoot plus entity.getFileName().
        HttpUtils.downLoadFile(HostConfig.getHost2() + entity.getDownloadUrl(), entity.getParams(), HostConfig.getHost2() + entity.getDownloadUrl(), new FileCallback(Consts.Cache.SDCardRoot, entity.getFileName()) {

            @Override
            public void onSuccess(Response<File> response) {
                // The path is rebuilt from the directory and file name instead of being read from
                // response.body(). It points at the downloaded file only while these two values
                // match the ones given to the FileCallback.
                String targetFilePath = Consts.Cache.SDCardRoot + File.separator + entity.getFileName();
                Uri targetUri = FileUtil.getFileUri(context, "*/*", new File(targetFilePath));
                // This call is fully qualified because the imported FileUtil is the share2 one,
                // used just above for the Uri.
                com.zallalia.bluecollar.util.FileUtil.shareExcel(context, targetUri, entity.getShareTips());
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                if (isAttach) {
                    view.showProgress(entity.getDownloadTips());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // The error path hides progress here as well, so the dialog opened in onStart is
                // closed on failure too.
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * Avoids android.os.FileUriExposedException by wrapping the Uri with FileProvider on API 24+.
     */
    private static Uri getUriForFile(Context context, File file) {
        // Both arguments are required; a null one throws before any Uri is built.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        // From API 24 (N) a content Uri is built through FileProvider with the authority package
        // name plus ".fileProvider", which must match a provider the app declares. Older versions
        // get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


}
