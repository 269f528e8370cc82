package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.MyOrderInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface MyOrderContract {
    interface View extends BaseView {
        void showOrderList(PageInfo<MyOrderInfo> orderList);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * keyword and both times are plain strings, so no format or range is checked at this level.
         */
        public abstract void getOrderList(int pageNum, String keyword, String startTime, String endTime);
    }
}
