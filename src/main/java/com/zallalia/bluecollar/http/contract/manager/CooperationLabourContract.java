/*
 * Lists cooperation labour a page at a time. The Presenter, built on ManagerModel, takes only a
 * page number, and the View receives each page as a PageInfo of CooperationLabourInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.CooperationLabourInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface CooperationLabourContract {

    interface View extends BaseView {
        /**
         * Gets the page matching the pageNum passed to getCooperationLabourList.
         */
        void showCooperationLabourList(PageInfo<CooperationLabourInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * Paged by pageNum alone, with no other filters.
         */
        public abstract void getCooperationLabourList(int pageNum);
    }
}
