/*
 * Requests the project list with no paging or filter arguments and passes the whole PageInfo to
 * showProjectList, or the error message to showError. No progress indicator is shown or hidden.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectListInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class ProjectListPresenter extends ProjectListContract.Presenter {

    public ProjectListPresenter(ProjectListContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getProjectList() {
        // The anonymous TypeToken captures ResponseData<PageInfo<ProjectListInfo>>, so Gson builds
        // typed page items.
        model.getProjectList(new JsonCallback<ResponseData<PageInfo<ProjectListInfo>>>(new TypeToken<ResponseData<PageInfo<ProjectListInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<ProjectListInfo>> responseData) {
                // Callbacks that arrive while isAttach is false are dropped, so the view receives
                // neither the list nor the error.
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showProjectList(responseData.getResult());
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
