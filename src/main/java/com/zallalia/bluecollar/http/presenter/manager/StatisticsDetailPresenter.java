/*
 * Loads one worker's statistics for a time range and, separately, a paged list of that worker's
 * projects in the same range, sending each to its own view method. Both callbacks check the
 * response flag and send failures to showError. Only the project-list callback overrides onFinish,
 * so only that request hides progress from this class. Neither shows progress on start.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WorkerProjectInfo;
import com.zallalia.bluecollar.data.info.WorkerStatisticsInfo;
import com.zallalia.bluecollar.http.contract.manager.StatisticsDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class StatisticsDetailPresenter extends StatisticsDetailContract.Presenter {

    public StatisticsDetailPresenter(StatisticsDetailContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getWorkerStatisticsDetail(String workerAccount, String startTime, String endTime) {
        // startTime and endTime are forwarded as plain strings without parsing, so their format is
        // whatever the model expects.
        model.getWorkerStatisticsDetail(workerAccount, startTime, endTime, new JsonCallback<ResponseData<WorkerStatisticsInfo>>(new
                TypeToken<ResponseData<WorkerStatisticsInfo>>() {
        }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<WorkerStatisticsInfo> rd) {
                if (isAttach) {
                    if (rd.isSuccess()) {
                        view.showStatisticsDetail(rd.getResult());
                    } else {
                        view.showError(rd.getErrmsg());
                    }
                }
            }
        });
    }

    @Override
    public void getWorkerProjectList(String workerAccount, int pageNum, String startTime, String endTime) {
        // Each call builds a fresh callback, so a project page request and a statistics request
        // can be in flight together without sharing callback state.
        model.getWorkerProjectList(workerAccount, pageNum, startTime, endTime, new JsonCallback<ResponseData<PageInfo<WorkerProjectInfo>>>(new
                TypeToken<ResponseData<PageInfo<WorkerProjectInfo>>>() {
        }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<PageInfo<WorkerProjectInfo>> rd) {
                if (isAttach) {
                    if (rd.isSuccess()) {
                        view.showWorkerProjectList(rd.getResult());
                    } else {
                        view.showError(rd.getErrmsg());
                    }
                }
            }

            @Override
            public void onFinish() {
                // super.onFinish() runs first so JsonCallback's own finish handling still happens
                // before the view hides its progress; the other callbacks in these presenters
                // override onFinish without this call.
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
