/*
 * Registers a mobile number with its verification code through PersonalModel and delivers the
 * resulting LoginInfo to a RegisterMobileContract view. Progress is shown at start and hidden at
 * finish, and a failed reply or request error shows its errmsg. Every step is skipped while
 * isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.contract.personal.RegisterMobileContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class RegisterMobilePresenter extends RegisterMobileContract.Presenter {

    public RegisterMobilePresenter(RegisterMobileContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void registerMobile(String mobile, String code) {
        // The TypeToken names ResponseData<LoginInfo> so Gson parses the result body into
        // LoginInfo instead of leaving it untyped.
        model.registerMobile(mobile, code, new JsonCallback<ResponseData<LoginInfo>>(
                new TypeToken<ResponseData<LoginInfo>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在注册...");
                }
            }

            @Override
            public void onSuccess(ResponseData<LoginInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // dealRegisterResult gets only the parsed LoginInfo, not the wrapper's
                        // flag or message.
                        view.dealRegisterResult(data.getResult());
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
