/*
 * Uploads a roll-call image packed in RequestParams, together with an id, through CommonModel, and
 * tells the view whether the upload worked. Neither onStart nor onFinish is overridden, so no
 * progress indicator is shown or hidden here.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.manager.UploadRollCallImgContract;
import com.zallalia.bluecollar.http.model.CommonModel;

public class UploadRollCallImgPresenter extends UploadRollCallImgContract.Presenter {

    public UploadRollCallImgPresenter(UploadRollCallImgContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void uploadRollCallImg(RequestParams params, String id) {
        // The presenter's uploadRollCallImg calls the model's updateRollCallImg; the callback
        // reads only the success flag and errmsg, so a raw ResponseData is enough.
        model.updateRollCallImg(params, id, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {

            @Override
            public void onSuccess(ResponseData rd) {
                // The early return is the same isAttach guard the other callbacks write as a
                // wrapping if.
                if (!isAttach) {
                    return;
                }
                if (rd.isSuccess()) {
                    view.showUploadResult();
                } else {
                    view.showError(rd.getErrmsg());
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }
        });
    }
}
