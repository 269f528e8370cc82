/*
 * Submits a worker lending entry through the manager model and updates the view with the result.
 * lendWorker passes the entity to model.lendWorker with a JsonCallback that parses a plain
 * ResponseData. The callback puts a saving indicator around the request. It splits replies into
 * three paths: success, a failure reported by the server, and a transport error.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.entity.WorkerLendEntity;
import com.zallalia.bluecollar.http.contract.manager.WorkerLendContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

/**
 * @描 述: 工人借贷
 */

public class WorkerLendPresenter extends WorkerLendContract.Presenter {

    public WorkerLendPresenter(WorkerLendContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void lendWorker(WorkerLendEntity workerLendEntity) {
        model.lendWorker(workerLendEntity, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // On success the fixed save notice goes out through showError, the view's
                        // only message channel here, and then handleResult runs.
                        view.showError("保存成功");
                        view.handleResult();
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                // A transport or parse failure shows errMsg, and unlike the success path it does
                // not call handleResult.
                if (isAttach) {
                    view.showError(errMsg);
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在保存中...");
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
