/*
 * Deletes one manager-personnel record through PersonalModel.deleteManagerPersonnel and reports
 * the outcome to the view. A deleting message is shown while the request runs. delectSuccessDeal
 * is called when the reply's isSuccess() holds, and showError receives the server or onError
 * message otherwise. Every view call sits behind isAttach, so a detached view receives nothing.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.manager.DelectManagerPersonnelContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class DelectManagerPersonnelPresenter extends DelectManagerPersonnelContract.Presenter {

    public DelectManagerPersonnelPresenter(DelectManagerPersonnelContract.View view, PersonalModel model) {
        super(view, model);
    }

    /**
     * The id is forwarded unchanged. No local list is touched, so updating the screen after a
     * delete is left to delectSuccessDeal.
     */
    @Override
    public void delectManager(String id) {
        model.deleteManagerPersonnel(id, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在删除...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.delectSuccessDeal();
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
}
