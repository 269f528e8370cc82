/*
 * Requests an SMS verification code through PersonalModel and starts a countdown on the given
 * TextView when the server reports success. One JsonCallback field is shared by all getSmsCode
 * calls. It shows a fixed progress message on start and hides it on finish. A failed response or a
 * transport error goes to showError. Every view call and the countdown start depend on isAttach.
 */
package com.zallalia.bluecollar.http.presenter.common;

import android.widget.TextView;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.common.SmsCodeContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.util.CountDownTimerUtils;

public class SmsCodePresenter extends SmsCodeContract.Presenter {

    /**
     * Set once by the constructor and read by the callback when a successful response arrives.
     */
    private TextView tvGetVerify;

    /**
     * ResponseData is used without a result type, since only isSuccess and getErrmsg are read.
     */
    private JsonCallback jsonCallback = new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
    }) {
        @Override
        public void onSuccess(ResponseData response) {
            if (isAttach) {
                if (response.isSuccess()) {
                    // 60000 ms in total with 1000 ms ticks gives a 60-second countdown in 60
                    // one-second steps. A new timer is created for each successful request.
                    new CountDownTimerUtils(tvGetVerify, 60000L, 1000L).start();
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

        @Override
        public void onStart() {
            if (isAttach) {
                view.showProgress("正在获取中...");
            }
        }

        @Override
        public void onFinish() {
            if (isAttach) {
                view.hideProgress();
            }
        }
    };

    public SmsCodePresenter(SmsCodeContract.View view, PersonalModel model, TextView textView) {
        super(view, model);
        tvGetVerify = textView;
    }

    @Override
    public void getSmsCode(String key, String code, String mobile, int type) {
        // All four arguments are forwarded unchanged to the model together with the shared
        // callback.
        model.getSmsCode(key, code, mobile, type, jsonCallback);
    }
}
