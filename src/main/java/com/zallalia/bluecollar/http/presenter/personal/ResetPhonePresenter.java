/*
 * Runs two phone steps against PersonalModel, verifyOldPhone and resetPhone, each taking a mobile
 * number and a code, and reports each to a ResetPhoneContract view. The two callbacks are the same
 * apart from the progress text and the view method fed on success, which receives the whole
 * ResponseData. Nothing in this presenter enforces an order between the two calls; that is up to
 * the caller. Every view call is skipped while isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.personal.ResetPhoneContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class ResetPhonePresenter extends ResetPhoneContract.Presenter {

    public ResetPhonePresenter(ResetPhoneContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void resetPhone(String mobile, String code) {
        // The reply body is not read beyond isSuccess and errmsg here, so raw ResponseData is
        // used.
        model.resetPhone(mobile, code, new JsonCallback<ResponseData>(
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
                        view.showResetPhone(data);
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

    @Override
    public void verifyOldPhone(String mobile, String code) {
        // Shares its parameter list with resetPhone; only the model method, the progress message
        // and showVerifyOldPhone differ.
        model.verifyOldPhone(mobile, code, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在验证...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // showVerifyOldPhone runs only for a successful reply; a failed
                        // verification goes to showError.
                        view.showVerifyOldPhone(data);
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    // Request errors and failed replies both end in showError, so the view sees
                    // one path for either failure.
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
