/*
 * Declares the view and presenter pair for the enterprise wage list. The presenter fetches one
 * page filtered by project and month, and the view receives it as a PageInfo of WagesManagerInfo,
 * the same item type the manager list uses.
 */
package com.zallalia.bluecollar.http.contract.wages;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesManagerInfo;
import com.zallalia.bluecollar.http.model.WagesModel;

public interface WagesEnterpriseContract {

    interface View extends BaseView {

        void showWagesList(PageInfo<WagesManagerInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, WagesModel> {
        public Presenter(View mView, WagesModel mModel) {
            super(mView, mModel);
        }

        /**
         * Filters by projId and wagesMonth, one pageNum at a time.
         */
        public abstract void getWagesEnterpriseList(String projId, String wagesMonth, int pageNum);
    }
}
