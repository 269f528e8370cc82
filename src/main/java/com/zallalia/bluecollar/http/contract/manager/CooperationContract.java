/*
 * Lists cooperations a page at a time. The Presenter, built on ManagerModel, takes only a page
 * number, and the View receives each page as a PageInfo of CooperationInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.CooperationInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface CooperationContract {

    interface View extends BaseView {
        /**
         * Gets the page matching the pageNum passed to getCooperationList.
         */
        void showCooperationList(PageInfo<CooperationInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * Paged by pageNum alone, with no other filters.
         */
        public abstract void getCooperationList(int pageNum);
    }
}
