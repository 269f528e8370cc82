/*
 * Defines paged appointment loading. The caller passes the number of the page to fetch, and the
 * view receives a PageInfo of AppointmentInfo through showList.
 */
package com.zallalia.bluecollar.http.contract.home;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AppointmentInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.HomeModel;

public interface MyAppointmentContract {

    interface View extends BaseView {
        void showList(PageInfo<AppointmentInfo> list);
    }

    abstract class Presenter extends BasePresenter<View, HomeModel> {

        public Presenter(View view, HomeModel model) {
            super(view, model);
        }

        /**
         * The caller keeps track of nextPageNum, so the presenter holds no paging state.
         */
        public abstract void getMyAppointmentList(int nextPageNum);
    }
}
