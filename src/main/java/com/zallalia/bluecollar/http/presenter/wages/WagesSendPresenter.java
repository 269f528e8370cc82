/*
 * Drives a wage sending screen with three wages-model requests keyed by project, group, month and
 * role. They load a page of wage forms, submit the send for that group and month, and load the
 * group's detail. Each reply is routed to one view method, or to showError with the message. The
 * send request shows a submitting progress display. The list request only hides progress when it
 * finishes. Every view call checks isAttach first.
 */
package com.zallalia.bluecollar.http.presenter.wages;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesFormInfo;
import com.zallalia.bluecollar.data.info.WagesGroupInfo;
import com.zallalia.bluecollar.http.contract.wages.WagesSendContract;
import com.zallalia.bluecollar.http.model.WagesModel;

public class WagesSendPresenter extends WagesSendContract.Presenter {

    public WagesSendPresenter(WagesSendContract.View view, WagesModel model) {
        super(view, model);
    }

    @Override
    public void getWagesSendList(String projId, String groupId, String yearMonth, int roleType, int pageNum) {
        // Filters and pageNum are forwarded in order. The reply is a PageInfo of WagesFormInfo
        // handed to showWagesSendList whole.
        model.getWagesSendList(projId, groupId, yearMonth, roleType, pageNum,
                new JsonCallback<ResponseData<PageInfo<WagesFormInfo>>>(
                new TypeToken<ResponseData<PageInfo<WagesFormInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<WagesFormInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showWagesSendList(data.getResult());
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
                    // hideProgress runs after success and error alike, so the list load always
                    // leaves the view without a progress display.
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void wagesSend(String projId, String groupId, String yearMonth, int roleType) {
        // The send call takes the same four filters as the list but no page number. Only the
        // status and message of the raw ResponseData are used.
        model.wagesSend(projId, groupId, yearMonth, roleType, new JsonCallback<ResponseData>(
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
                        // showResult carries no data; the view learns only that the send
                        // succeeded.
                        view.showResult();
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
                    // The progress from onStart closes here on every outcome.
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void getWagesSendGroupDetail(String projId, String groupId, String yearMonth, int roleType) {
        // The group detail is parsed as a single WagesGroupInfo. This request has no onStart or
        // onFinish, so it does not touch the progress display.
        model.getWagesSendGroupDetail(projId, groupId, yearMonth, roleType,
                new JsonCallback<ResponseData<WagesGroupInfo>>(
                new TypeToken<ResponseData<WagesGroupInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<WagesGroupInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The detail result goes to the view without a null check, so a missing
                        // group is the view's to handle.
                        view.showWagesGroupDetail(data.getResult());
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
        });
    }
}
