/*
 * Pages a history of enterprises filtered by name and saves a chosen one. The View receives a
 * PageInfo of EnterpriseInfo, and saveHistoryEnterprise takes an enterprise id string.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.EnterpriseInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface SelectEnterpriseContract {
    interface View extends BaseView {
        void showEnterpriseList(PageInfo<EnterpriseInfo> pageInfo);

        /**
         * Separate from showEnterpriseList and takes no data.
         */
        void getListFinish();

        void saveEnterpriseSuccess();
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * Takes a pageNum and a searchName filter; searchName is not checked for null or empty
         * here.
         */
        public abstract void getHistoryEnterpriseList(int pageNum, String searchName);

        /**
         * The View's saveEnterpriseSuccess takes no arguments, so no callback in this contract
         * receives the saved id back.
         */
        public abstract void saveHistoryEnterprise(String enterpriseId);
    }
}
