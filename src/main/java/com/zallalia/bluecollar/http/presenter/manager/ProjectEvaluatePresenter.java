/*
 * Loads the evaluation list for a project and account, shows it in the view, and displays a
 * loading message during the request. It is the only presenter here that creates its own model
 * when none was injected. Success goes to showList, a failure flag or request error goes to
 * showError, and progress is hidden on finish.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ProjectEvaluateInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectEvaluateContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class ProjectEvaluatePresenter extends ProjectEvaluateContract.Presenter {

    public ProjectEvaluatePresenter(ProjectEvaluateContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getProjectEvaluateList(String projId, String account) {
        // When the constructor received a null model, a new ManagerModel is created and stored in
        // the field, so later calls reuse that instance instead of failing on null.
        if (model == null) {
            model = ManagerModel.newInstance();
        }
        model.getProjectEvaluateList(projId, account, new JsonCallback<ResponseData<List<ProjectEvaluateInfo>>>(new TypeToken<ResponseData<List<ProjectEvaluateInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<List<ProjectEvaluateInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showList(responseData.getResult());
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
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
