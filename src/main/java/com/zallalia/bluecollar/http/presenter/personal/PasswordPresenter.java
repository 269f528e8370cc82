/*
 * Sends a forgotten-password request, built from a PasswordInfoEntity and a mobile number, through
 * PersonalModel and reports the outcome to a PasswordContract view. Progress is shown at start and
 * hidden at finish. A successful reply calls dealResult with no data, while a failed reply or
 * request error shows its message. Each step is skipped when isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.entity.PasswordInfoEntity;
import com.zallalia.bluecollar.http.contract.personal.PasswordContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class PasswordPresenter extends PasswordContract.Presenter {

    public PasswordPresenter(PasswordContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void forgetPassword(PasswordInfoEntity entity, String mobile) {
        model.forgetPassword(entity, mobile, new JsonCallback<ResponseData>(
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
                    if (data.isSuccess()) {
                        // Only the success flag matters here, so the view gets no payload and the
                        // raw ResponseData type is enough.
                        view.dealResult();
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
