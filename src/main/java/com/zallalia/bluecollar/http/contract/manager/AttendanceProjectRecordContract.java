package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface AttendanceProjectRecordContract {

    interface View extends BaseView {
        void showAttendanceProjectRecord(PageInfo<AttendanceWorkInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * yearMonth is a String. This contract fixes no format, so callers and the model must agree
         * on one.
         */
        public abstract void getAttendanceProjectRecord(String projId, String groupId, String yearMonth, int pageNum);
    }
}
