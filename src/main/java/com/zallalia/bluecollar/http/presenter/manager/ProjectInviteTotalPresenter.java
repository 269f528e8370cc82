/*
 * Fetches one page of project invitations only to read its total count, which is handed to
 * showProjectInviteTotal. The items in the page are ignored. Failures go to showError, and
 * progress is hidden on finish.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectInviteInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectInviteTotalContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class ProjectInviteTotalPresenter extends ProjectInviteTotalContract.Presenter {

    public ProjectInviteTotalPresenter(ProjectInviteTotalContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getProjectInviteTotal(int pageNum) {
        model.getProjectInviteTotal(pageNum, new JsonCallback<ResponseData<PageInfo<ProjectInviteInfo>>>(new TypeToken<ResponseData<PageInfo<ProjectInviteInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<ProjectInviteInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // The total comes from the same PageInfo as the requested page, so pageNum
                        // only chooses which page is fetched. A successful response without a page
                        // would throw NullPointerException at getTotal.
                        view.showProjectInviteTotal(responseData.getResult().getTotal());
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
