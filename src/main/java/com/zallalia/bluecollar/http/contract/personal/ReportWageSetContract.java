package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface ReportWageSetContract {

    interface View extends BaseView {
        /**
         * payAbleAmount and actualAmount echo the amounts that were sent; position identifies the
         * row, or is -1 when there is none.
         */
        void setWageSuccess(int position, String payAbleAmount, String actualAmount);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void setWageInfo(String id, Integer bankType, String bankCode, String payAbleAmount, String actualAmount);
    }
}
