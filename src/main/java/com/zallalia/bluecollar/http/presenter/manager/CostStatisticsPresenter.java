/*
 * Loads paged cost statistics from ManagerModel in two views of the same data: per project and per
 * worker. Both take a page number, a start and end time and a keyword, and each delivers its page
 * to its own view callback. Failures from either call go to the shared showError, and onFinish
 * hides progress.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectStatisticsInfo;
import com.zallalia.bluecollar.data.info.WorkerStatisticsInfo;
import com.zallalia.bluecollar.http.contract.manager.CostStatisticsContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class CostStatisticsPresenter extends CostStatisticsContract.Presenter {

    public CostStatisticsPresenter(CostStatisticsContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getProjectStatisticsList(int pageNum, String startTime, String endTime, String keyword) {
        // The time bounds and keyword are forwarded as Strings; this code does not parse or check
        // them.
        model.getProjectStatisticsList(pageNum, startTime, endTime, keyword,
                new JsonCallback<ResponseData<PageInfo<ProjectStatisticsInfo>>>(
                new TypeToken<ResponseData<PageInfo<ProjectStatisticsInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<ProjectStatisticsInfo>> data) {
                if (isAttach) {
                    // An unsuccessful body is reported with its errmsg, and no page reaches
                    // showProjectList.
                    if (data.isSuccess()) {
                        view.showProjectList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    // Network errors show the message only; errcode is not used.
                    view.showError(errmsg);
                }
            }

            @Override
            public void onFinish() {
                if (isAttach) {
                    // This method shows no progress itself; the hide here covers whatever the view
                    // showed.
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void getWorkerStatisticsList(int pageNum, String startTime, String endTime, String keyword) {
        // Takes the same argument list as the project query but uses a different endpoint and
        // result type, WorkerStatisticsInfo.
        model.getWorkerStatisticsList(pageNum, startTime, endTime, keyword,
                new JsonCallback<ResponseData<PageInfo<WorkerStatisticsInfo>>>(
                new TypeToken<ResponseData<PageInfo<WorkerStatisticsInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<WorkerStatisticsInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // Worker pages go to showWorkerList, so the view can keep the two lists
                        // separate even with both requests in flight.
                        view.showWorkerList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    // Errors from either list reach the same showError, so the message alone does
                    // not say which list failed.
                    view.showError(errmsg);
                }
            }

            @Override
            public void onFinish() {
                if (isAttach) {
                    // Same progress hiding as the project list.
                    view.hideProgress();
                }
            }
        });
    }
}
