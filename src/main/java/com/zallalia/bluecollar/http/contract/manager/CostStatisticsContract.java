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
         * Both statistics calls share pageNo and a String date range. Only the status filter
         * differs.
         */
        public abstract void getProjectStatisticsList(int pageNo, String projectStatus, String startDate, String endDate);

        public abstract void getWorkerStatisticsList(int pageNo, String workerStatus, String startDate, String endDate);
    }
}
