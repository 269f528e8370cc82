/*
 * Assigns a list of group ids to a project through ManagerModel.assignGroup and calls the view's
 * dealResult when the server reports success. It shows a submitting message in onStart and hides
 * it in onFinish. A failed flag or an onError message goes to showError. Each of these steps
 * happens only while isAttach is true.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.manager.GroupAssingContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class GroupAssignPresenter extends GroupAssingContract.Presenter {

    public GroupAssignPresenter(GroupAssingContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * groupIds goes to the model unchanged. An empty list is not caught here and is sent like any
     * other.
     */
    @Override
    public void assignGroup(String projId, List<String> groupIds) {
        model.assignGroup(projId, groupIds, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在提交中...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // No result body is read. dealResult only signals that the assignment was
                        // accepted.
                        view.dealResult();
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
