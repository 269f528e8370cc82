/*
 * Lists attendance projects page by page for a coordinate. The Presenter, built on ManagerModel,
 * takes lng, lat and pageNum, and the View receives a PageInfo of AttendanceProjectInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendanceProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface AttendanceProjectContract {

    interface View extends BaseView {
        /**
         * Gets the single page selected by the pageNum passed to getAttendanceProject.
         */
        void showProject(PageInfo<AttendanceProjectInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * lng comes before lat. Both are doubles, so swapped arguments still compile.
         */
        public abstract void getAttendanceProject(double lng, double lat, int pageNum);
    }
}
