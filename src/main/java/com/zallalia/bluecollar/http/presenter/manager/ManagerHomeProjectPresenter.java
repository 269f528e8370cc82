/*
 * Requests the manager home summary with no parameters and shows it, or shows the error message
 * from the server or from the request. Every callback is ignored once the view is detached. It
 * hides progress on finish but has no onStart, so it never shows an indicator itself.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ManagerHomeProjectInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerHomeProjectContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class ManagerHomeProjectPresenter extends ManagerHomeProjectContract.Presenter {

    public ManagerHomeProjectPresenter(ManagerHomeProjectContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getManagerHomeProject() {
        model.getManagerHomeProject(new JsonCallback<ResponseData<ManagerHomeProjectInfo>>(
                new TypeToken<ResponseData<ManagerHomeProjectInfo>>() {
                }) {

            @Override
            public void onSuccess(ResponseData<ManagerHomeProjectInfo> responseData) {
                // A response can arrive with isSuccess false; that case reports the server's
                // errmsg instead of a result, while onError covers failures the callback signals
                // itself.
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showProjectInfo(responseData.getResult());
                    } else {
                        view.showError(responseData.getErrmsg());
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
