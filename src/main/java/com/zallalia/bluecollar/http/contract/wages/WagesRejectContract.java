package com.zallalia.bluecollar.http.contract.wages;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.WagesModel;

/**
 * The view learns of success only through showResult, which carries no data.
 */
public interface WagesRejectContract {

    interface View extends BaseView {

        void showResult();
    }

    abstract class Presenter extends BasePresenter<View, WagesModel> {
        public Presenter(View mView, WagesModel mModel) {
            super(mView, mModel);
        }

        /**
         * All selected ids travel as one string, together with one opinion and one status for the
         * whole batch.
         */
        public abstract void wagesReject(String ids, String auditOpinion, int auditStatus);
    }
}
