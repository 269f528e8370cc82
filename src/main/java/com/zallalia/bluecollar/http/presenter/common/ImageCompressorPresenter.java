/*
 * Compresses a list of image files with Luban into the cache folder and reports once every file
 * has either succeeded or failed. The folder check and the empty-list check run first. A listener
 * then collects output paths and counts failures, and its shared finishOne decides when the batch
 * is over and what the view is told.
 */
package com.zallalia.bluecollar.http.presenter.common;

import android.content.Context;

import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.http.contract.ImageCompressorContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressorPresenter extends ImageCompressorContract.Presenter {

    public ImageCompressorPresenter(ImageCompressorContract.View view, CommonModel model) {
        super(view, model);
    }

    /**
     * Compresses every path into the cache folder; the view gets the new paths, in order, once all
     * are done, or one error if any image fails.
     */
    @Override
    public void compressorImages(final List<String> filePaths) {
        // Without the target folder Luban has nowhere to write, so the method stops with an error
        // before any compression starts.
        if (!FileUtil.isFolderExists(Consts.Cache.SDCardRoot)) {
            if (isAttach) {
                view.showError("文件打开失败");
            }
            return;
        }
        final List<String> results = new ArrayList<>();
        // An empty input is answered with an empty list straight away, without starting Luban.
        if (filePaths.isEmpty()) {
            if (isAttach) {
                view.showCompressFilePaths(results);
            }
            return;
        }
        // A one-element array lets the anonymous listener change the count, since Java lets it
        // capture only effectively final locals.
        final int[] failed = {0};
        // The view is used as the Context only when it is one; otherwise null is passed.
        Context context = view instanceof Context ? (Context) view : null;
        Luban.with(context).load(filePaths).ignoreBy(100).setTargetDir(Consts.Cache.SDCardRoot)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        if (isAttach) {
                            view.showProgress("图片处理中");
                        }
                    }

                    @Override
                    public void onSuccess(File file) {
                        results.add(file.getAbsolutePath());
                        finishOne();
                    }

                    @Override
                    public void onError(Throwable e) {
                        failed[0]++;
                        finishOne();
                    }

                    private void finishOne() {
                        // The batch is done when successes plus failures reach the input size. For
                        // example, 3 paths with 2 successes and 1 error finish on the third
                        // callback, 2 + 1 = 3, and that call reports the error. If the presenter
                        // is no longer attached, the outcome is dropped.
                        if (results.size() + failed[0] < filePaths.size() || !isAttach) {
                            return;
                        }
                        view.hideProgress();
                        if (failed[0] > 0) {
                            view.showError("图片处理失败");
                        } else {
                            view.showCompressFilePaths(results);
                        }
                    }
                }).launch();
    }
}
