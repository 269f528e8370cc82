/*
 * Loads a group's detail record and, separately, paged lists of its workers, both from
 * ManagerModel. Only the detail request shows a loading message, but both call hideProgress in
 * onFinish. Results go to showGroupDetail or showGroupWorkerList, and failures and onError calls
 * go to showError. No view call is made once isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.GroupDetailInfo;
import com.zallalia.bluecollar.data.info.GroupWorkerInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GroupDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class GroupDetailPresenter extends GroupDetailContract.Presenter {

    public GroupDetailPresenter(GroupDetailContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * Takes projectId then groupId, while getGroupWorkerList takes groupId first and projId last.
     * Swapping the two string arguments would compile without error and send the wrong ids.
     */
    @Override
    public void getGroupDetailInfo(String projectId, String groupId) {
        model.getGroupDetailInfo(projectId, groupId, new JsonCallback<ResponseData<GroupDetailInfo>>(
                new TypeToken<ResponseData<GroupDetailInfo>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<GroupDetailInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showGroupDetail(data.getResult());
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

    /**
     * pageNum picks which page of workers to fetch. The presenter keeps no page counter, so the
     * caller advances it, for example from 1 to 2 when loading more.
     */
    @Override
    public void getGroupWorkerList(String groupId, int pageNum, String projId) {
        model.getGroupWorkerList(groupId, pageNum, projId,
                new JsonCallback<ResponseData<PageInfo<GroupWorkerInfo>>>(
                new TypeToken<ResponseData<PageInfo<GroupWorkerInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<GroupWorkerInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The whole PageInfo is passed on, so any appending of later pages to
                        // earlier ones happens in the view.
                        view.showGroupWorkerList(data.getResult());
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
