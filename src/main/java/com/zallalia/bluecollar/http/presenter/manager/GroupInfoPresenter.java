/*
 * Fetches one attendance group's details for a project through ManagerModel and forwards the
 * outcome to the GroupInfoContract view. getGroupInfo hands the model a JsonCallback whose hooks
 * do three things: show a loading message, pass the parsed AttendanceGroupInfo or an error text to
 * the view, and hide the progress again. Each hook touches the view only while the inherited
 * isAttach flag is true.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendanceGroupInfo;
import com.zallalia.bluecollar.http.contract.manager.GroupInfoContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class GroupInfoPresenter extends GroupInfoContract.Presenter {

    public GroupInfoPresenter(GroupInfoContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getGroupInfo(String projectId, String groupId) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ResponseData<AttendanceGroupInfo>, which Java erasure would otherwise lose, so that Gson
        // can build the nested result object.
        model.getGroupInfo(projectId, groupId, new JsonCallback<ResponseData<AttendanceGroupInfo>>(
                new TypeToken<ResponseData<AttendanceGroupInfo>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<AttendanceGroupInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showGroupInfo(data.getResult());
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
