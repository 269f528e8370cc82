/*
 * Backs a wage report screen with five wages-model requests. Two read data: a paged report list,
 * and the detail and reject list for one project group and month. Two change state: receiving a
 * wage record and reporting a record. Each request's anonymous JsonCallback turns the reply into a
 * single view method, or into showError carrying the server or transport message. Every view call
 * is guarded by isAttach. Requests with an onStart show a progress message and close it in
 * onFinish. The list request only hides progress, and the detail request touches progress not at
 * all.
 */
package com.zallalia.bluecollar.http.presenter.wages;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesFormInfo;
import com.zallalia.bluecollar.data.info.WagesGroupInfo;
import com.zallalia.bluecollar.data.info.WagesRejectInfo;
import com.zallalia.bluecollar.http.contract.wages.WagesReportContract;
import com.zallalia.bluecollar.http.model.WagesModel;

public class WagesReportPresenter extends WagesReportContract.Presenter {

    public WagesReportPresenter(WagesReportContract.View view, WagesModel model) {
        super(view, model);
    }

    @Override
    public void getWagesReportList(String projId, String groupId, String wagesMonth, int roleType,
            int pageNum) {
        // The filters and pageNum go to the model in the given order. roleType travels with every
        // request in this class, so the server can answer according to the caller's role.
        model.getWagesReportList(projId, groupId, wagesMonth, roleType, pageNum,
                new JsonCallback<ResponseData<PageInfo<WagesFormInfo>>>(
                new TypeToken<ResponseData<PageInfo<WagesFormInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<WagesFormInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The PageInfo of WagesFormInfo reaches the view whole, leaving paging and
                        // empty-state handling to the view.
                        view.showWagesReportList(data.getResult());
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
                    // This list request shows no progress itself but hides it on finish. Any
                    // progress the view opened before loading a page is cleared on every outcome.
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void getWagesReportGroupDetail(String projId, String groupId, String yearMonth, int roleType) {
        // The group detail request takes yearMonth instead of pageNum and returns one
        // WagesGroupInfo, not a page.
        model.getWagesReportGroupDetail(projId, groupId, yearMonth, roleType,
                new JsonCallback<ResponseData<WagesGroupInfo>>(
                new TypeToken<ResponseData<WagesGroupInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<WagesGroupInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The detail result is shown without a null check. This request has no
                        // onStart or onFinish, so it neither shows nor hides progress.
                        view.showWagesReportDetail(data.getResult());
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

    @Override
    public void getWagesReportRejectList(String projId, String groupId, String yearMonth, int roleType) {
        // Reject records use the same project, group, month and role filters as the detail
        // request. They come back as a PageInfo of WagesRejectInfo.
        model.getWagesReportRejectList(projId, groupId, yearMonth, roleType,
                new JsonCallback<ResponseData<PageInfo<WagesRejectInfo>>>(
                new TypeToken<ResponseData<PageInfo<WagesRejectInfo>>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    // This loading progress is closed by the onFinish of the same callback, so the
                    // two must change together.
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<PageInfo<WagesRejectInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The page is handed to showWagesReportRejrctList under that method name.
                        // Renaming it would need the contract and the view changed together.
                        view.showWagesReportRejrctList(data.getResult());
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
    public void wagesReceive(String id, int roleType) {
        // wagesReceive sends only the record id and roleType. Only the success flag and error
        // message are read from the raw ResponseData.
        model.wagesReceive(id, roleType, new JsonCallback<ResponseData>(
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
                        // Receiving and reporting both end in showReportResult on success, so the
                        // view cannot tell from this call which of the two actions completed.
                        view.showReportResult();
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
    public void wagesReport(String id, int userType) {
        // wagesReport passes userType where the other requests here pass roleType. The value is
        // forwarded unchanged.
        model.wagesReport(id, userType, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    // Reporting shows its own progress message instead of the generic submitting
                    // one. It is still closed by this callback's onFinish.
                    view.showProgress("正在上报...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // Success gives the same showReportResult as wagesReceive, with no data
                        // passed.
                        view.showReportResult();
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
