/*
 * Logs a user in through PersonalModel with a LoginInfoEntity and routes the reply to the
 * LoginContract view. The callback shows a logging-in message, then splits a successful reply in
 * two. A LoginInfo with a token goes to dealLoginResult, while a missing result or an empty token
 * leads to doFreshmanLogin. Errors go to showError, and progress is hidden at the end, all only
 * while isAttach holds.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import android.text.TextUtils;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.entity.LoginInfoEntity;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.contract.personal.LoginContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class LoginPresenter extends LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void doLogin(LoginInfoEntity entity) {
        model.doLogin(entity, new JsonCallback<ResponseData<LoginInfo>>(
                new TypeToken<ResponseData<LoginInfo>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在登录...");
                }
            }

            @Override
            public void onSuccess(ResponseData<LoginInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // A verified mobile with no account yet gets no token: that user registers first.
                        if (data.getResult() == null || TextUtils.isEmpty(data.getResult().getToken())) {
                            view.doFreshmanLogin();
                        } else {
                            // Only this branch hands the view a LoginInfo. TextUtils.isEmpty
                            // treats both null and "" as empty, so a token of "" and a missing
                            // token both lead to doFreshmanLogin above.
                            view.dealLoginResult(data.getResult());
                        }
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
