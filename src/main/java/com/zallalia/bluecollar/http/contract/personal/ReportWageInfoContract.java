/*
 * Handles wage data for one project, group and month. getReportWageInfo, autoConstructWage and
 * updateAllWage each take projId, groupId and reportMonth as strings. The View's showWageList
 * receives a plain List of ReportWageInfo rather than a page.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ReportWageInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public interface ReportWageInfoContract {

    interface View extends BaseView {
        void showWageList(List<ReportWageInfo> wageList);

        /**
         * Takes no arguments, unlike showWageList, which carries the wage list.
         */
        void handleAutoConsWage();

        /**
         * Also takes no data, so the payAbleAmount passed to updateAllWage is not echoed back
         * through this callback.
         */
        void updateAllWageSuccess();
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void getReportWageInfo(String projId, String groupId, String reportMonth);

        /**
         * Same projId, groupId and reportMonth arguments as getReportWageInfo.
         */
        public abstract void autoConstructWage(String projId, String groupId, String reportMonth);

        /**
         * Adds reportMonth and payAbleAmount as strings; neither format is checked in this
         * contract.
         */
        public abstract void updateAllWage(String projId, String groupId, String reportMonth, String payAbleAmount);
    }
}
