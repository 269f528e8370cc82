/*
 * Shows one cooperation and lets the user enter it. The Presenter, built on ManagerModel, loads
 * the detail by id and projId and sends an enter request with projId and foremanId.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.CoopDetailInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface CooperationDetailContract {

    interface View extends BaseView {
        void showCooperationDetail(CoopDetailInfo coopDetailInfo);
        /**
         * Takes no arguments, so the View learns only that the enter request succeeded and gets no
         * data from it.
         */
        void enterCooperationSuccess();
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {
        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * Takes the cooperation id and a projId. enterCooperation instead takes projId first, then
         * a foremanId.
         */
        public abstract void getCooperationDetailInfo(String id, String projId);
        public abstract void enterCooperation(String projId,String foremanId);
    }
}
