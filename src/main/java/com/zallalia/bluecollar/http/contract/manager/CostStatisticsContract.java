/*
 * Serves cost statistics two ways, per project and per worker. The Presenter, built on
 * ManagerModel, has one paged fetch for each. The View has a callback taking a PageInfo of
 * ProjectStatisticsInfo and one taking a PageInfo of WorkerStatisticsInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectStatisticsInfo;
import com.zallalia.bluecollar.data.info.WorkerStatisticsInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface CostStatisticsContract {

    interface View extends BaseView {
        void showProjectList(PageInfo<ProjectStatisticsInfo> pageInfo);

        void showWorkerList(PageInfo<WorkerStatisticsInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Both statistics calls take the same pageNum, String time range and keyword.
         */
        public abstract void getProjectStatisticsList(int pageNum, String startTime, String endTime, String keyword);

        /**
         * startTime and endTime are Strings with no format fixed here, so callers and ManagerModel
         * must agree on one.
         */
        public abstract void getWorkerStatisticsList(int pageNum, String startTime, String endTime, String keyword);
    }
}
