/*
 * Submits the user's completed profile data through the personal model and hands back the login
 * details from the reply. doCompleteInfo sends the CompleteInfoEntity with a JsonCallback that
 * parses ResponseData<LoginInfo>. A successful reply therefore gives dealCompleteResult a typed
 * LoginInfo. A submitting indicator is shown in onStart and hidden in onFinish, and both overrides
 * call super before touching the view.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.entity.CompleteInfoEntity;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.contract.personal.CompleteInfoContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

/**
 * @描 述: 完善用户信息
 */

public class CompleteInfoPresenter extends CompleteInfoContract.Presenter {

    public CompleteInfoPresenter(CompleteInfoContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void doCompleteInfo(CompleteInfoEntity completeInfoEntity) {
        model.doCompleteInfo(completeInfoEntity, new JsonCallback<ResponseData<LoginInfo>>(new TypeToken<ResponseData<LoginInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<LoginInfo> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.dealCompleteResult(responseData.getResult());
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                if (isAttach) {
                    // Errors only show the message, and the indicator is left for onFinish to hide
                    // rather than being hidden here as the bank account presenters do.
                    view.showError(errMsg);
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (isAttach) {
                    view.showProgress("正在提交中...");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
