package com.zallalia.bluecollar.http.contract.wages;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesPersonalInfo;
import com.zallalia.bluecollar.http.model.WagesModel;

/**
 * Pairs the view that shows one person's wage list with the presenter that loads it a page at a
 * time for a project.
 */
public interface PersonalWagesContract {


    interface View extends BaseView {

        void showWagesList(PageInfo<WagesPersonalInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, WagesModel> {

        public Presenter(View mView, WagesModel mModel) {
            super(mView, mModel);
        }

        /**
         * pageNum is the only paging input, and projId is the only filter.
         */
        public abstract void getPersonalWagesList(String projId, int pageNum);
    }
}
