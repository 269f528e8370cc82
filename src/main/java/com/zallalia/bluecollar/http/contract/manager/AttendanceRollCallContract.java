/*
 * Manages roll-call attendance for a project group on a dateTime. The Presenter, built on
 * ManagerModel, lists, adds, edits, deletes and counts entries. Six View hooks return the
 * AttendanceRollCallInfo list, a new entry's id, a deleted position, raw edit ResponseData, an int
 * count and a bare error signal.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendanceRollCallInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface AttendanceRollCallContract {

    interface View extends BaseView {
        void showRollCallList(AttendanceRollCallInfo unnoticeOrRealList);
        /**
         * Gets only the id String of the added entry, not a refreshed list.
         */
        void showAddResult(String id);
        void handleDeleteResult(int position);
        void showEditResult(ResponseData responseData);
        void showCount(int count);
        void showErrorResult();
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * index appears in both the list call and the add call. The add call also takes type,
         * userAccount, and lng and lat as Strings.
         */
        public abstract void getAttendanceRollCallList(String projId, String groupId, String dateTime, int index);

        public abstract void addAttendanceRollCall(String projId, String groupId, String dateTime, int index, int type, String userAccount, String lng, String lat);

        /**
         * Edit and delete are keyed by attenceId and dateTime rather than by project and group.
         */
        public abstract void editAttendanceRollCall(String attenceId, String dateTime, String lng, String lat);

        /**
         * position is not sent to the server; it is the int that handleDeleteResult reports back.
         */
        public abstract void deleteAttendanceRollCall(int position, String attenceId, String dateTime);

        /**
         * Unlike the other calls, the count takes projManaged as an int and has no index. Its
         * result is the int given to showCount.
         */
        public abstract void getAttendanceRollCallCount(String projId, int projManaged, String groupId, String dateTime);
    }
}
