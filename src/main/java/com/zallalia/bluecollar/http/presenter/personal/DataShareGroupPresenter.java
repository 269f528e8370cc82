/*
 * Drives the data-share group screens through PersonalModel with three requests: a paged group
 * list, one group's detail, and setting a group's report flag. Each method sends one request whose
 * JsonCallback forwards the parsed result or an error message to the DataShareGroupContract view.
 * Every hook checks isAttach before touching the view. The three calls share no state in this
 * class. The list call shows no progress message of its own, while detail and report do, and all
 * three hide progress in onFinish.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.DataShareGroupDetailInfo;
import com.zallalia.bluecollar.data.info.DataShareGroupListInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.DataShareGroupContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class DataShareGroupPresenter extends DataShareGroupContract.Presenter {

    public DataShareGroupPresenter(DataShareGroupContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getDatashareGroupList(int pageNum) {
        // Only the page number goes to the model. The presenter keeps no page counter, so the
        // caller chooses pageNum.
        model.getDatashareGroupList(pageNum, new JsonCallback<ResponseData<PageInfo<DataShareGroupListInfo>>>(
                new TypeToken<ResponseData<PageInfo<DataShareGroupListInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<DataShareGroupListInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showGroupList(data.getResult());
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
    public void getDatashareGroupDetail(String projId, String groupId) {
        // The detail is a single object rather than a page, so its TypeToken names
        // DataShareGroupDetailInfo directly, and a loading message is shown while the request
        // runs.
        model.getDatashareGroupDetail(projId, groupId,
                new JsonCallback<ResponseData<DataShareGroupDetailInfo>>(
                new TypeToken<ResponseData<DataShareGroupDetailInfo>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<DataShareGroupDetailInfo> data) {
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

    @Override
    public void setDatashareGroupReport(String projId, String groupId, String orgId, boolean isReport) {
        // The raw ResponseData type carries no result to parse, and only isSuccess and getErrmsg
        // are read from it. isReport goes to the model unchanged, together with the three ids.
        model.setDatashareGroupReport(projId, groupId, orgId, isReport, new JsonCallback<ResponseData>(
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
                        // showReportResult receives an outcome on every path that reaches the
                        // view. It gets true here, and false after the error text in both failure
                        // branches below, so the view learns the outcome either way.
                        view.showReportResult(true);
                    } else {
                        view.showError(data.getErrmsg());
                        view.showReportResult(false);
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                    // A failure reported by the callback itself is handled the same way as a
                    // rejected response: the message first, then false.
                    view.showReportResult(false);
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
