/*
 * Supports a worker detail screen over ManagerModel: one call loads a WorkerStatisticsInfo summary
 * and another pages through WorkerProjectInfo entries, and each is answered by its own view
 * callback. Both calls take the same workerAccount, startTime and endTime strings, so callers pass
 * matching values to keep the summary and the list over the same range.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WorkerProjectInfo;
import com.zallalia.bluecollar.data.info.WorkerStatisticsInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface StatisticsDetailContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        public abstract void getWorkerStatisticsDetail(String workerAccount, String startTime, String endTime);

        public abstract void getWorkerProjectList(String workerAccount, int pageNum, String startTime, String endTime);

    }

    interface View extends BaseView {

        void showStatisticsDetail(WorkerStatisticsInfo info);

        void showWorkerProjectList(PageInfo<WorkerProjectInfo> pageInfo);

    }

}
