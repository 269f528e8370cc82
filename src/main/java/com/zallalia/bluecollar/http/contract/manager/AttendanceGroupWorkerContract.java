/*
 * Covers one attendance group on one date. The Presenter, built on ManagerModel, loads the group's
 * workers and adds or edits attendance records. The View gets the list as one
 * AttendanceGroupWorkerInfo, add and edit outcomes as raw ResponseData, and separate no-argument
 * hooks for refresh and error.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendanceGroupWorkerInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface AttendanceGroupWorkerContract {

    interface View extends BaseView{
        void showAttendanceGroupPeopleList(AttendanceGroupWorkerInfo attendanceGroupWorkerInfo);
        void showAddRecordResult(ResponseData responseData);
        void showEditRecordResult(ResponseData responseData);
        /**
         * Takes no arguments, so the View gets only a signal and must reload any data it needs.
         */
        void showRefreshResult();
        void showErrorResult();
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel>{
        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * The list call names its date dateTime, while the add calls use date. This contract fixes
         * no format for either.
         */
        public abstract void getAttendanceGroupWorkerList(String projId, String groupId, String dateTime);
        public abstract void addAttendanceGroupRecord(String projId, String groupId, String date, String timeLength, String userAccount, String address);
        /**
         * Edit is keyed only by writeWorkId, with no project, group or date. It takes
         * workTimeLength and overtimeLength as Strings.
         */
        public abstract void editAttendanceGroupRecord(String writeWorkId, String workTimeLength, String overtimeLength, String address);
        /**
         * Unlike addAttendanceGroupRecord, this variant takes no timeLength and no userAccount. It
         * takes only a project, a group, a date and an address.
         */
        public abstract void addAttendanceGroupRecordAll(String projId, String groupId, String date, String address);
    }
}
