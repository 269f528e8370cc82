package com.zallalia.bluecollar.http.contract.wages;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesManagerInfo;
import com.zallalia.bluecollar.http.model.WagesModel;

public interface WagesManagerContract {


    interface View extends BaseView {

        void showWagesList(PageInfo<WagesManagerInfo> pageInfo);

        void showWagesTotal(String totalWages);
    }

    /**
     * One presenter serves two view calls: a paged list and a total delivered as a plain string.
     */
    abstract class Presenter extends BasePresenter<View, WagesModel> {

        public Presenter(View mView, WagesModel mModel) {
            super(mView, mModel);
        }

        /**
         * The list and the total take the same filters in the same order; the list call adds
         * pageNum last.
         */
        public abstract void getWagesManagerList(int type, String projId, String groupId, String wagesMonth, int pageNum);

        public abstract void getWagesManagerTotal(int type, String projId, String groupId, String wagesMonth);
    }
}
