package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.MethodItemInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface MethodListContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * keyword and wmTypeId travel with the page number. Results come back as a PageInfo of
         * MethodItemInfo.
         */
        abstract public void getMethodList(int pageNum, String keyword, String wmTypeId);
    }

    interface View extends BaseView {
        void showMethodList(PageInfo<MethodItemInfo> methodItemInfoPageInfo);
    }

}
