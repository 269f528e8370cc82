package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ReportUnitInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public interface BatchReportContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * Loads the report units for these bizIds and bizType.
         */
        public abstract void getBatchReportUnitInfo(List<String> bizIds, int bizType);

        public abstract void batchReport(List<String> bizIds, int bizType, List<String> engIds);

    }

    interface View extends BaseView {

        /**
         * The ids come back together with the units. batchReport takes the same bizIds and bizType,
         * so both calls should be made with matching values.
         */
        void showBatchReportUnit(List<String> ids, List<ReportUnitInfo> datas);

        void dealBatchReportResult();
    }

}
