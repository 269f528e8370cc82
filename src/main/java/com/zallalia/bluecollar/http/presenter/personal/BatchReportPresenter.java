/*
 * Handles batch reporting through the personal model with two independent requests.
 * getBatchReportUnitInfo looks up report units for a set of bizIds and a bizType. batchReport
 * submits bizIds, bizType and engIds. Each method builds its own JsonCallback, so the requests
 * share nothing beyond the presenter's view and model. Both show a progress indicator in onStart,
 * hide it in onFinish and again on error, and send server failure text to showError.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ReportUnitInfo;
import com.zallalia.bluecollar.http.contract.personal.BatchReportContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

/**
 * @描 述: 批量上报presenter
 */

public class BatchReportPresenter extends BatchReportContract.Presenter {

    public BatchReportPresenter(BatchReportContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void batchReport(List<String> bizIds, int bizType, List<String> engIds) {
        // The reply is parsed as a plain ResponseData, so getResult here is an untyped object.
        model.batchReport(bizIds, bizType, engIds, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // The result's toString text becomes the on-screen message, and only after
                        // that does dealBatchReportResult run.
                        view.showError(responseData.getResult().toString());
                        view.dealBatchReportResult();
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                if (isAttach) {
                    view.showError(errMsg);
                    view.hideProgress();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (isAttach) {
                    view.showProgress("正在上报中...");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void getBatchReportUnitInfo(List<String> bizIds, int bizType) {
        // The reply is parsed as ResponseData<List<ReportUnitInfo>>, so getResult yields the typed
        // list directly.
        model.getBatchReportUnitInfo(bizIds, bizType, new JsonCallback<ResponseData<List<ReportUnitInfo>>>(new TypeToken<ResponseData<List<ReportUnitInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<List<ReportUnitInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // The callback captures the bizIds given to this method and returns them
                        // with the unit list, so the view can pair the units with the ids it asked
                        // about. For example, asking with ids A and B calls
                        // showBatchReportUnit([A, B], units).
                        view.showBatchReportUnit(bizIds,responseData.getResult());
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                if (isAttach) {
                    view.showError(errMsg);
                    view.hideProgress();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
