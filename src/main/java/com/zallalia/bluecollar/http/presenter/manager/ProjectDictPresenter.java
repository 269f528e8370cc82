/*
 * Loads a list of project dictionary entries for a foreman account, a project id and a type, and
 * hands it to the view's showList. A failure flag from the server or a request error goes to
 * showError. No progress indicator is shown or hidden here.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ProjectDictInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectDictContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class ProjectDictPresenter extends ProjectDictContract.Presenter {

    public ProjectDictPresenter(ProjectDictContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getProjectDict(String foremanAccount, String projId, String type) {
        // The TypeToken captures List<ProjectDictInfo> inside ResponseData, so Gson produces typed
        // entries rather than generic maps.
        model.getProjectDict(foremanAccount, projId, type, new JsonCallback<ResponseData<List<ProjectDictInfo>>>(new TypeToken<ResponseData<List<ProjectDictInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<List<ProjectDictInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // The result is passed on as it is, so an empty list reaches showList
                        // unchanged.
                        view.showList(responseData.getResult());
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
