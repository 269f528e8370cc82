/*
 * Places an order through the personal model and passes the server's confirmation to the view.
 * confirmOrder forwards orderEntities, linkName, linkNum and totalPrice unchanged. totalPrice
 * travels as a String, so any formatting it carries reaches the model as is. The JsonCallback
 * parses ResponseData<ConfirmOrderSuccessInfo>, shows a submitting indicator in onStart and hides
 * it in onFinish. Failures go to showError.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.entity.OrderEntity;
import com.zallalia.bluecollar.data.info.ConfirmOrderSuccessInfo;
import com.zallalia.bluecollar.http.contract.personal.ConfirmOrderContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

/**
 * @描 述: 确认订单presenter
 */

public class ConfirmOrderPresenter extends ConfirmOrderContract.Presenter {

    public ConfirmOrderPresenter(ConfirmOrderContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void confirmOrder(List<OrderEntity> orderEntities, String linkName, String linkNum, String totalPrice) {
        model.confirmOrder(orderEntities, linkName, linkNum, totalPrice, new JsonCallback<ResponseData<ConfirmOrderSuccessInfo>>(new TypeToken<ResponseData<ConfirmOrderSuccessInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<ConfirmOrderSuccessInfo> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // Only a reply whose isSuccess is true reaches handleResult, and it
                        // carries the typed ConfirmOrderSuccessInfo from getResult.
                        view.handleResult(responseData.getResult());
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                if (isAttach) {
                    // Transport errors only show errMsg. handleResult is not called for them, and
                    // progress is hidden only in onFinish.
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
