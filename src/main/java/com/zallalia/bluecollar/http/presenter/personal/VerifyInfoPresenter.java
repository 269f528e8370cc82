/*
 * Submits verification data to the personal model and reports the outcome to the view. The data is
 * a type, a licence number and image, a name, and an ID card number with two images. A submitting
 * progress display spans the request. A success hands the whole ResponseData to the view. A
 * failure flag or transport error becomes showError. Each view call checks isAttach.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.personal.VerifyInfoContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class VerifyInfoPresenter extends VerifyInfoContract.Presenter {

    public VerifyInfoPresenter(VerifyInfoContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void postVerifyInfo(int type, String licenceNum, String licenceImg, String name,
            String idcard, String idcardImg1, String idcardImg2) {
        // All seven arguments are forwarded in the same order with no checks, so empty or null
        // values reach the model unchanged.
        model.postVerifyInfo(type, licenceNum, licenceImg, name, idcard, idcardImg1, idcardImg2,
                new JsonCallback<ResponseData>(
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
                        // The whole ResponseData object goes to the view, not just a result, so
                        // the view can read any field the server filled.
                        view.showPostVerifyInfo(data);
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
                // onFinish closes the progress from onStart for the success, failure and error
                // paths alike.
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
