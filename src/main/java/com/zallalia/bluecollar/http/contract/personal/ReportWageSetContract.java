package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface ReportWageSetContract {

    interface View extends BaseView {
        /**
         * Month is an int and year a String, while setWageInfo takes one combined yearMonth
         * string.
         */
        void setWageSuccess(int currentMonth, String currentYear, String wage);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void setWageInfo(String projectId, Integer wageType, String teamId, String yearMonth, String wage);
    }
}
