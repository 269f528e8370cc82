/*
 * Uploads a list of local files for a project through CommonModel and hands the returned
 * FileEntity list to the view. A progress message is shown while the request runs and hidden when
 * it finishes. Request errors and non-200 reply codes both reach the view as an error message.
 * Every view call is skipped once the view has detached.
 */
package com.zallalia.bluecollar.ui.manager.star.other;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.ui.manager.star.data.FileEntity;

import java.io.File;
import java.util.List;

public class UploadPresenter2 extends UploadContract2.Presenter {

    public UploadPresenter2(UploadContract2.View view, CommonModel commonModel) {
        super(view, commonModel);
    }

    @Override
    public void upload(String proId, List<File> list) {
        // The TypeToken keeps the nested list type so the reply can be parsed into FileEntity
        // objects.
        model.upload(proId, list, new JsonCallback<ResponseData<List<FileEntity>>>(
                new TypeToken<ResponseData<List<FileEntity>>>() {
                }) {
            @Override
            public void onStart() {
                super.onStart();
                if (isAttach) {
                    view.showProgress("文件上传中...");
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
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<List<FileEntity>> response) {
                if (isAttach) {
                    // Success is judged by errcode equal to 200, not by isSuccess as in the option
                    // presenter. For example, a reply with code 201 is shown as an error.
                    if (response.getErrcode() == 200) {
                        view.showUploadInfo(response.getResult());
                    } else {
                        view.showError(response.getErrmsg());
                    }
                }
            }
        });
    }
}
