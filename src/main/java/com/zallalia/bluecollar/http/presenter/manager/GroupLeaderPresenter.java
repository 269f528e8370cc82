/*
 * Loads the group leader information for one project through ManagerModel and reports it to the
 * GroupLeaderContract view. The single request method wires a JsonCallback: onStart shows a
 * loading message, onSuccess passes the result or the server's message, onError passes its
 * message, and onFinish hides the progress. All four hooks check isAttach first.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.GroupLeaderInfo;
import com.zallalia.bluecollar.http.contract.manager.GroupLeaderContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class GroupLeaderPresenter extends GroupLeaderContract.Presenter {

    public GroupLeaderPresenter(GroupLeaderContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getGroupLeaderInfo(String projId) {
        model.getGroupLeaderInfo(projId, new JsonCallback<ResponseData<GroupLeaderInfo>>(
                new TypeToken<ResponseData<GroupLeaderInfo>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<GroupLeaderInfo> data) {
                if (isAttach) {
                    // A response can arrive and still report failure. When isSuccess is false,
                    // getErrmsg goes to showError, the same view method onError uses, so the view
                    // sees a single error path.
                    if (data.isSuccess()) {
                        view.showInfo(data.getResult());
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
