/*
 * Pages through project invitations and accepts a single invitation by id. The list request passes
 * the whole PageInfo to showProjectInviteList, so the view gets the paging data along with the
 * items. The accept request shows a wait message, then hands the raw response to
 * showAgreeProjectInvite on success. Both requests send failures to showError and hide progress on
 * finish.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectInviteInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectInviteContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class ProjectInvitePresenter extends ProjectInviteContract.Presenter {

    public ProjectInvitePresenter(ProjectInviteContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getProjectInviteList(int pageNum) {
        // The pageNum value goes to the model unchecked; no range or starting page is enforced
        // here.
        model.getProjectInviteList(pageNum, new JsonCallback<ResponseData<PageInfo<ProjectInviteInfo>>>(new TypeToken<ResponseData<PageInfo<ProjectInviteInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<ProjectInviteInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showProjectInviteList(responseData.getResult());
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

            // The list request hides progress on finish but never shows it itself.
            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void agreeProjectInvite(String id) {
        // Raw ResponseData is enough here because the view receives the response object itself
        // rather than a typed result.
        model.agreeProjectInvite(id, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showAgreeProjectInvite(responseData);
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
                if (isAttach) {
                    // The wait message stays up until onFinish hides it.
                    view.showProgress("请稍后...");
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
