/*
 * Creates a project group from a foreman account, a monitor account, a name, a type and a list of
 * worker ids, and reports the outcome to the view. A progress message is shown while saving. On
 * success it calls handleAddResult; otherwise it shows the server or request error.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupAddContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.ArrayList;

public class ProjectGroupAddPresenter extends ProjectGroupAddContract.Presenter {

    public ProjectGroupAddPresenter(ProjectGroupAddContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void addProjectGroup(String foremanAccount, String monitorAccount, String name, Integer type,
                                ArrayList<String> workers) {
        // The worker list and the type are passed straight to the model; this presenter does no
        // check for null or empty values.
        model.addProjectGroup(foremanAccount, monitorAccount, name,
                type,
                workers,
                new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.handleAddResult();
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
            public void onStart() {
                // Here onStart and onFinish run the JsonCallback base behaviour first and only
                // then update the view, which the other presenters in this package do not do.
                super.onStart();
                if (isAttach) {
                    view.showProgress("正在保存中...");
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
