package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.CoopDetailInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface CooperationDetailContract {

    interface View extends BaseView {
        void showCooperationDetail(CoopDetailInfo coopDetailInfo);
        /**
         * Takes no arguments, so the View must already know which cooperation was entered.
         */
        void enterCooperationSuccess();
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {
        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * Takes two ids. Its order differs from enterCooperation, which takes an id and a userId.
         */
        public abstract void getCooperationDetailInfo(String id, String coopid);
        public abstract void enterCooperation(String id,String userId);
    }
}
