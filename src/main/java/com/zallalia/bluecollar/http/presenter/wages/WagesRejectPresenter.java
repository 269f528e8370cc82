/*
 * Sends a wage rejection to the wages model: a record id, a remark and the caller's roleType. The
 * request is wrapped in a submitting progress display. The JsonCallback opens progress in onStart.
 * It calls showResult on success or showError on failure, then closes progress in onFinish,
 * skipping every view call when isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.wages;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.wages.WagesRejectContract;
import com.zallalia.bluecollar.http.model.WagesModel;

public class WagesRejectPresenter extends WagesRejectContract.Presenter {

    public WagesRejectPresenter(WagesRejectContract.View view, WagesModel model) {
        super(view, model);
    }

    @Override
    public void wagesReject(String id, String remark, int roleType) {
        // The three arguments are forwarded as is. Only the success flag and error message of the
        // raw ResponseData are read, so no payload is parsed.
        model.wagesReject(id, remark, roleType, new JsonCallback<ResponseData>(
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
                        // showResult takes no data; the view learns only that the rejection was
                        // accepted.
                        view.showResult();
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
                    // onFinish pairs with the onStart progress. The progress closes after success,
                    // server failure or transport error alike.
                    view.hideProgress();
                }
            }
        });
    }
}
