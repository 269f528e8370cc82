/*
 * Asks the server for update information for a device type through CommonModel.getUpdateInfo and
 * passes the parsed UpdateInfo to the view's handleUpdate. A response flagged as failed shows its
 * errmsg, and a transport error shows the callback's message. No progress is shown or hidden.
 * Every view call happens only while isAttach is true.
 */
package com.zallalia.bluecollar.http.presenter.common;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.UpdateInfo;
import com.zallalia.bluecollar.http.contract.common.UpdateContract;
import com.zallalia.bluecollar.http.model.CommonModel;

public class UpdatePresenter extends UpdateContract.Presenter {

    public UpdatePresenter(UpdateContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void getUpdateInfo(int deviceType) {
        // deviceType is forwarded unchanged. The anonymous TypeToken keeps the generic
        // ResponseData<UpdateInfo> type so the JSON can be parsed into it.
        model.getUpdateInfo(deviceType, new JsonCallback<ResponseData<UpdateInfo>>(new TypeToken<ResponseData<UpdateInfo>>() {
        }) {

            @Override
            public void onSuccess(ResponseData<UpdateInfo> response) {
                if (isAttach) {
                    if (response.isSuccess()) {
                        view.handleUpdate(response.getResult());
                    } else {
                        view.showError(response.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errorMsg) {
                if (isAttach) {
                    view.showError(errorMsg);
                }
            }
        });
    }
}
