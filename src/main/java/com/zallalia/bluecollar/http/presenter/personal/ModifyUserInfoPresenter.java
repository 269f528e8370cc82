/*
 * Submits edited user details through PersonalModel.updateUserInfo and routes the reply to a
 * ModifyUserInfoContract view. The anonymous JsonCallback shows progress at start and hides it at
 * finish. A successful ResponseData goes to showModifyResult, and a failed reply or request error
 * becomes showError. Every step checks the inherited isAttach flag before touching view.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.personal.ModifyUserInfoContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class ModifyUserInfoPresenter extends ModifyUserInfoContract.Presenter {

    public ModifyUserInfoPresenter(ModifyUserInfoContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void updateUserInfo(RequestParams params, String resumeId) {
        // The anonymous TypeToken subclass keeps the generic type at runtime for Gson. Raw
        // ResponseData is enough because only the success flag and message are read.
        model.updateUserInfo(params, resumeId, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在提交中...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    // A parsed reply can still report failure, so isSuccess decides between
                    // passing on the reply and showing the server's errmsg.
                    if (data.isSuccess()) {
                        view.showModifyResult(data);
                    } else {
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

            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
