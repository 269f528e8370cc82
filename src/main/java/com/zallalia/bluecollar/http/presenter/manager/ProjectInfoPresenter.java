/*
 * Requests the current project info with no arguments and passes the result to the view's
 * handleProjectInfo, or the error text to showError. No id is sent from here, so the model alone
 * decides which project is returned.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ProjectInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectInfoContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class ProjectInfoPresenter extends ProjectInfoContract.Presenter {

    public ProjectInfoPresenter(ProjectInfoContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getProjectInfo() {
        model.getProjectInfo(new JsonCallback<ResponseData<ProjectInfo>>(new TypeToken<ResponseData<ProjectInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<ProjectInfo> responseData) {
                // Responses that arrive while isAttach is false are dropped, errors included.
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.handleProjectInfo(responseData.getResult());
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
        });
    }
}
