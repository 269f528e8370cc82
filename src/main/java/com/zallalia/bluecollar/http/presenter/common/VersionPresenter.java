/*
 * Asks the model for start-up version data and hands the result to the view, or the error text
 * when the reply is not successful or the request fails; view calls happen only while isAttach
 * holds.
 */
package com.zallalia.bluecollar.http.presenter.common;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.VersionInfo;
import com.zallalia.bluecollar.http.contract.common.VersionContract;
import com.zallalia.bluecollar.http.model.CommonModel;

/**
 * description：版本更新Presenter
 */
public class VersionPresenter extends VersionContract.Presenter {

    public VersionPresenter(VersionContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void getStartIndex() {
        // A new callback is built for each call, and the TypeToken makes the JSON body parse as
        // ResponseData wrapping VersionInfo.
        model.getStartIndex(new JsonCallback<ResponseData<VersionInfo>>(new TypeToken<ResponseData<VersionInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<VersionInfo> data) {
                if (isAttach) {
                    if(data.isSuccess()){
                        view.showVersion(data.getResult());
                    }else{
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }


            // Hides progress when the request finishes, if the view is still attached.
            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
