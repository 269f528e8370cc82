/*
 * Sets a new leader account for a project group and tells the view when the save succeeds. The
 * request shows a saving message on start. On a successful flag it shows the saved text and calls
 * dealResult; otherwise it shows the error. Progress is hidden on finish.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.manager.UpdateGroupLeaderContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class UpdateGroupLeaderPresenter extends UpdateGroupLeaderContract.Presenter {

    public UpdateGroupLeaderPresenter(UpdateGroupLeaderContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void updateGroupLeader(String projGroupId, String groupLeaderAccount) {
        // The raw ResponseData type is used because only the success flag and errmsg are read; no
        // result payload is passed on.
        model.updateGroupLeader(projGroupId, groupLeaderAccount, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在保存中...");
                }
            }

            @Override
            public void onSuccess(ResponseData rd) {
                if (isAttach) {
                    if (rd.isSuccess()) {
                        // The success text goes through showError, the same method used for
                        // failures, before dealResult tells the view to finish its own handling.
                        view.showError("保存成功");
                        view.dealResult();
                    } else {
                        view.showError(rd.getErrmsg());
                    }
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
