package com.zallalia.bluecollar.http.contract.wages;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesManagerInfo;
import com.zallalia.bluecollar.http.model.WagesModel;

public interface WagesManagerContract {


    interface View extends BaseView {

        void showWagesList(PageInfo<WagesManagerInfo> pageInfo);

        void showWagesTotal(String message);
    }

    /**
     * One presenter serves two view calls: a paged list and a total shown as a plain message
     * string.
     */
    abstract class Presenter extends BasePresenter<View, WagesModel> {

        public Presenter(View mView, WagesModel mModel) {
            super(mView, mModel);
        }

        /**
         * The list and the total take the same filters in different orders. pageNum leads the list
         * call and type leads the total call.
         */
        public abstract void getWagesManagerList(int pageNum, String areaId, String startDate, String endDate, int type);

        public abstract void getWagesManagerTotal(int type, String areaId, String startDate, String endDate);
    }
}
