/*
 * Serves a ReportWageInfoContract view with three PersonalModel requests keyed by the same projId,
 * groupId and reportMonth. One loads a list of ReportWageInfo, one runs autoConstructWage, and one
 * sends a single payAbleAmount through updateAllWage. Each request shows its own progress message
 * at start, hides it at finish, calls a distinct view method on a successful reply, and shows
 * errmsg on a failed reply or request error. Only the load returns data; the other two report
 * success through argument-free view calls. Every view call is skipped while isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ReportWageInfo;
import com.zallalia.bluecollar.http.contract.personal.ReportWageInfoContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public class ReportWageInfoPresenter extends ReportWageInfoContract.Presenter {

    public ReportWageInfoPresenter(ReportWageInfoContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getReportWageInfo(String projId, String groupId, String reportMonth) {
        // The result is parsed as a plain List, not a PageInfo, so this request takes no page
        // number.
        model.getReportWageInfo(projId, groupId, reportMonth,
                new JsonCallback<ResponseData<List<ReportWageInfo>>>(
                new TypeToken<ResponseData<List<ReportWageInfo>>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<List<ReportWageInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // showWageList receives getResult unchanged; a null or empty list is not
                        // filtered here.
                        view.showWageList(data.getResult());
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
    public void autoConstructWage(String projId, String groupId, String reportMonth) {
        // Raw ResponseData is enough because handleAutoConsWage takes nothing from the reply.
        model.autoConstructWage(projId, groupId, reportMonth, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在生成...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // No data is forwarded here; any refreshed list has to come from a
                        // separate getReportWageInfo call.
                        view.handleAutoConsWage();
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
    public void updateAllWage(String projId, String groupId, String reportMonth, String payAbleAmount) {
        // payAbleAmount is passed as a String, so no numeric parsing or validation happens here.
        model.updateAllWage(projId, groupId, reportMonth, payAbleAmount, new JsonCallback<ResponseData>(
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
                        // updateAllWageSuccess receives neither the amount nor the reply, only the
                        // fact of success.
                        view.updateAllWageSuccess();
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                // The errcode is dropped; only errmsg reaches showError, as in the other two
                // requests.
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
