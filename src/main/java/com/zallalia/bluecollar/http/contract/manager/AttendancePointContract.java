/*
 * Declares the attendance point lookup. The Presenter, built on ManagerModel, takes a projId, and
 * the View receives the points.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendancePointInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface AttendancePointContract {

    interface View extends BaseView {
        /**
         * Points arrive as a plain List for one projId, with no pageNum and no paging.
         */
        void showPoint(List<AttendancePointInfo> pointInfo);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        public abstract void getAttendancePoint(String projId);
    }
}
