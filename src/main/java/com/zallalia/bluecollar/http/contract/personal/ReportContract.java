/*
 * Loads report units for a business item and submits a report. getReportUnitInfo takes a bizId and
 * an int bizType, and the View's showReportUnit receives an identification string alongside a
 * HaveErrorReportUnitInfo.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.HaveErrorReportUnitInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public interface ReportContract {

    interface View extends BaseView {
        void showReportUnit(String identification, HaveErrorReportUnitInfo haveErrorReportUnitInfo);

        /**
         * Carries no data, so nothing about the submitted orgIds comes back through this callback.
         */
        void dealReportResult();
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void getReportUnitInfo(String bizId, int bizType);

        /**
         * Takes the same bizId and bizType as getReportUnitInfo, plus the chosen orgIds.
         */
        public abstract void report(String bizId, int bizType, List<String> orgIds);
    }
}
