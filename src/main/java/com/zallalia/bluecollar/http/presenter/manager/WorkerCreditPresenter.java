/*
 * Sends a worker credit entry to the manager model and shows the outcome on the view. addCredit
 * hands the entity to model.addCredit along with an anonymous JsonCallback. The TypeToken tells
 * that callback to parse a plain ResponseData. The callback shows a saving indicator in onStart
 * and hides it in onFinish. A successful reply goes to handleResult, and any failure text goes to
 * showError.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.entity.WorkerCreditEntity;
import com.zallalia.bluecollar.http.contract.manager.WorkerCreditContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

/**
 * @描 述: 添加工人信用值
 */

public class WorkerCreditPresenter extends WorkerCreditContract.Presenter {

    public WorkerCreditPresenter(WorkerCreditContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void addCredit(WorkerCreditEntity workerCreditEntity) {
        model.addCredit(workerCreditEntity, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData responseData) {
                // Every view call is guarded by isAttach, so a reply that arrives while it is
                // false changes nothing on screen.
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.handleResult();
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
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
