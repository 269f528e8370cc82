/*
 * Checks the login state through the personal model and tells the view either to proceed with the
 * returned LoginInfo or to treat the login as failed. checkLogin parses ResponseData<LoginInfo>.
 * There are no progress callbacks, so the check runs without an indicator.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.contract.personal.CheckLoginContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

/**
 * @描 述: 检测登陆状态presenter
 */

public class CheckLoginPresenter extends CheckLoginContract.Presenter {

    public CheckLoginPresenter(CheckLoginContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void checkLogin() {
        model.checkLogin(new JsonCallback<ResponseData<LoginInfo>>(new TypeToken<ResponseData<LoginInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<LoginInfo> responseData) {
                if (isAttach) {
                    // isSuccessWithoutCheckToken is used here instead of isSuccess. Any reply it
                    // rejects is handled as a failed login rather than shown as an error.
                    if (responseData.isSuccessWithoutCheckToken()) {
                        view.dealLoginSuccess(responseData.getResult());
                    } else {
                        view.dealLoginFail();
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                if (isAttach) {
                    // On a transport error the view is first told the login failed and is then
                    // shown errMsg.
                    view.dealLoginFail();
                    view.showError(errMsg);
                }
            }
        });
    }
}
