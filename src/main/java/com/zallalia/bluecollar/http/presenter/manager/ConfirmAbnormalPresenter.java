/*
 * Confirms one abnormal record by sending its linkId to ManagerModel. On success it tells the view
 * which list position was confirmed. A progress message is shown around the request, and errors
 * are reported through showError, only while isAttach is true.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.manager.ConfirmAbnormalContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

/**
 * 描述：确认异常
 */
public class ConfirmAbnormalPresenter extends ConfirmAbnormalContract.Presenter {
    public ConfirmAbnormalPresenter(ConfirmAbnormalContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * The server only gets linkId. position is final so the anonymous callback can capture it, and
     * it is handed back to confirmSuccess only when isSuccess is true.
     */
    @Override
    public void confirmAbnormal(final int position, String linkId) {
        model.confirmAbnormal(linkId, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.confirmSuccess(position);
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (isAttach) {
                    view.showError(msg);
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在确认中...");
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
