/*
 * Looks up the units tied to a business item, identified by bizId and bizType, and submits a
 * report for such an item against a list of org ids. Both go through PersonalModel requests that
 * feed a ReportContract view. Each request shows progress at start, hides it at finish, forwards a
 * successful reply and shows errmsg otherwise. The lookup echoes bizId back to the view with its
 * result, while the report call returns no payload, only a completion signal.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.HaveErrorReportUnitInfo;
import com.zallalia.bluecollar.http.contract.personal.ReportContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public class ReportPresenter extends ReportContract.Presenter {

    public ReportPresenter(ReportContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getReportUnitInfo(final String bizId, int bizType) {
        model.getReportUnitInfo(bizId, bizType, new JsonCallback<ResponseData<HaveErrorReportUnitInfo>>(
                new TypeToken<ResponseData<HaveErrorReportUnitInfo>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<HaveErrorReportUnitInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The view receives the requested bizId together with the parsed
                        // HaveErrorReportUnitInfo.
                        view.showReportUnit(bizId, data.getResult());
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
    public void report(String bizId, int bizType, List<String> orgIds) {
        // orgIds goes to the model as given; an empty or null list is not checked here.
        model.report(bizId, bizType, orgIds, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在上报...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // dealReportResult takes no arguments, since only the reply's success flag
                        // is used.
                        view.dealReportResult();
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
