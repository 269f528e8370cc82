/*
 * Forwards upload requests to the model and turns the replies into view calls. Single-file
 * uploads, public or private, share callbackSingle and report UploadSingleInfo; list uploads share
 * callback and report UploadInfo. Both callbacks show a progress message on start and hide it on
 * finish. A reply with code 0 goes to the matching show method; any other reply, or a request
 * error, goes to showError. No view call is made while isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.common;

import cdsp.android.http.JsonCallback;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.UploadInfo;
import com.zallalia.bluecollar.data.info.UploadSingleInfo;
import com.zallalia.bluecollar.http.contract.common.UploadContract;
import com.zallalia.bluecollar.http.model.CommonModel;

import java.io.File;
import java.util.List;

/**
 * description：上传文件Presenter
 */
public class UploadPresenter extends UploadContract.Presenter {

    public UploadPresenter(UploadContract.View view, CommonModel model) {
        super(view, model);
    }

    /**
     * One instance serves both single-file methods, so every single upload, public or private,
     * reports through these same handlers.
     */
    JsonCallback<UploadSingleInfo> callbackSingle = new JsonCallback<UploadSingleInfo>(new TypeToken<UploadSingleInfo>() {
    }) {
        @Override
        public void onSuccess(UploadSingleInfo data) {
            if (isAttach) {
                // A null body and a non-zero code both take the error branch; for a null body the
                // message passed on is null, while for code 3 with msg "x" the view shows "x".
                if (data != null && data.getCode() == 0) {
                    view.showUploadSingleResult(data);
                } else {
                    view.showError(data != null ? data.getMsg() : null);
                }
            }
        }

        @Override
        protected void onError(int errcode, String errmsg) {
            if (isAttach) {
                view.showError(errmsg);
            }
        }

        @Override
        public void onStart() {
            if (isAttach) {
                view.showProgress("上传中...");
            }
        }

        @Override
        public void onFinish() {
            if (isAttach) {
                view.hideProgress();
            }
        }
    };

    /**
     * List counterpart of callbackSingle, shared by uploadPublic and uploadPrivate, with the same
     * code-equals-0 success rule.
     */
    JsonCallback<UploadInfo> callback = new JsonCallback<UploadInfo>(new TypeToken<UploadInfo>() {
    }) {
        @Override
        public void onSuccess(UploadInfo data) {
            if (isAttach) {
                if (data != null && data.getCode() == 0) {
                    view.showUploadResult(data);
                } else {
                    view.showError(data != null ? data.getMsg() : null);
                }
            }
        }

        @Override
        protected void onError(int errcode, String errmsg) {
            if (isAttach) {
                view.showError(errmsg);
            }
        }

        @Override
        public void onStart() {
            if (isAttach) {
                view.showProgress("上传中...");
            }
        }

        @Override
        public void onFinish() {
            if (isAttach) {
                view.hideProgress();
            }
        }
    };

    @Override
    public void uploadSinglePublic(File file, String folderName, boolean isMark) {
        // The public and private variants differ only in which model method they call; the file,
        // folder name and isMark flag pass through unchanged.
        model.uploadSinglePublic(file, folderName, isMark, callbackSingle);
    }

    @Override
    public void uploadSinglePrivate(File file, String folderName, boolean isMark) {
        model.uploadSinglePrivate(file, folderName, isMark, callbackSingle);
    }

    @Override
    public void uploadPublic(List<File> list, String folderName, boolean isMark) {
        model.uploadPublic(list, folderName, isMark, callback);
    }

    @Override
    public void uploadPrivate(List<File> list, String folderName, boolean isMark) {
        model.uploadPrivate(list, folderName, isMark, callback);
    }
}
