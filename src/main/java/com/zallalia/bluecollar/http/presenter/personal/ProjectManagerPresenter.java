/*
 * Loads the project-manager data and deletes a manager by account, driving a
 * ProjectManagerContract view from two PersonalModel requests. Both requests share one callback
 * shape: show progress on start, act on a reply whose isSuccess is true, show errmsg otherwise or
 * on request error, and hide progress on finish. Each of these steps is guarded by isAttach. The
 * delete path carries the list position through the callback so the view learns which row the
 * request was for.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ProjectManagerInfo;
import com.zallalia.bluecollar.http.contract.personal.ProjectManagerContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class ProjectManagerPresenter extends ProjectManagerContract.Presenter {

    public ProjectManagerPresenter(ProjectManagerContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getProjectManagerList() {
        // The result is a single ProjectManagerInfo, not a page or list, and is passed to
        // showProjectManagerList as is.
        model.getProjectManagerList(new JsonCallback<ResponseData<ProjectManagerInfo>>(
                new TypeToken<ResponseData<ProjectManagerInfo>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<ProjectManagerInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showProjectManagerList(data.getResult());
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

    @Override
    public void deleteProjectManager(final int position, String managerAccount) {
        model.deleteProjectManager(managerAccount, new JsonCallback<ResponseData>(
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
                        // handleDelete runs only for a successful reply; a failed one calls
                        // showError and never reports the position.
                        view.handleDelete(position);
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
