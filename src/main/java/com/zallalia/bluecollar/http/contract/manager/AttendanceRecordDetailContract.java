/*
 * Fetches attendance detail for one userAccount within a project, group and yearMonth. The
 * Presenter, built on ManagerModel, declares three independent calls. The View has three
 * callbacks: one taking a single AttendanceWorkInfo, one a PageInfo of AttendancePieceInfo, and
 * one a single AttendanceDetailRollCallInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendanceDetailRollCallInfo;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

/**
 * All three fetches share the same projId, groupId, yearMonth and userAccount filters.
 */
public interface AttendanceRecordDetailContract {

    interface View extends BaseView {
        void showRecordDetailWork(AttendanceWorkInfo workInfo);

        /**
         * This is the only paged result of the three, which is why only its fetch takes pageNum.
         */
        void showRecordDetailPieceList(PageInfo<AttendancePieceInfo> pageInfo);

        void showRecordDetailRollCall(AttendanceDetailRollCallInfo info);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        public abstract void getAttendanceRecordDetailWork(String projId, String groupId, String yearMonth, String userAccount);

        /**
         * Adds pageNum to the shared filters. The work and roll-call fetches have no pageNum
         * because their results are single objects.
         */
        public abstract void getAttendanceRecordDetailPieceList(String projId, String groupId, String yearMonth, String userAccount, int pageNum);

        public abstract void getAttendanceRecordDetailRollCall(String projId, String groupId, String yearMonth, String userAccount);
    }
}
