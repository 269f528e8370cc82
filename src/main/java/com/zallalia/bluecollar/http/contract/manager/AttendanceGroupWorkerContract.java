package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendanceGroupWorkerInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface AttendanceGroupWorkerContract {

    /**
     * Add and edit results reach the View as raw ResponseData. showRefreshResult and
     * showErrorResult carry no data.
     */
    interface View extends BaseView{
        void showAttendanceGroupPeopleList(AttendanceGroupWorkerInfo attendanceGroupWorkerInfo);
        void showAddRecordResult(ResponseData responseData);
        void showEditRecordResult(ResponseData responseData);
        void showRefreshResult();
        void showErrorResult();
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel>{
        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * Takes groupCode, while the record methods below take groupId.
         */
        public abstract void getAttendanceGroupWorkerList(String projectId, String groupCode, String date);
        public abstract void addAttendanceGroupRecord(String userId, String groupId, String workerId, String projectId, String startTime, String endTime);
        public abstract void editAttendanceGroupRecord(String id, String groupId, String attendanceStatus, String attendanceRemark);
        /**
         * Unlike addAttendanceGroupRecord, this variant takes no workerId and no start or end
         * time. It takes only a group, a project, a user and a status.
         */
        public abstract void addAttendanceGroupRecordAll(String groupId, String projectId, String userId, String attendanceStatus);
    }
}
