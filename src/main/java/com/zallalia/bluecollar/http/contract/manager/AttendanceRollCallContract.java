package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendanceRollCallInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface AttendanceRollCallContract {

    interface View extends BaseView {
        /**
         * showCount, handleDeleteResult and showAddResult take an int or a String rather than
         * ResponseData.
         */
        void showRollCallList(AttendanceRollCallInfo unnoticeOrRealList);
        void showAddResult(String str);
        void handleDeleteResult(int id);
        void showEditResult(ResponseData responseData);
        void showCount(int count);
        void showErrorResult();
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        public abstract void getAttendanceRollCallList(String projectId, String groupId, String date, int menuType);

        /**
         * projectId is an int here but a String in the list, edit and count calls, so callers
         * convert between the two.
         */
        public abstract void addAttendanceRollCall(String workerId, String userId, String groupId, int projectId, int attendanceStatus, String startTime, String endTime, String remark);

        public abstract void editAttendanceRollCall(String time, String projectId, String id, String delFlag);

        /**
         * projectId is an int and id a String here, while handleDeleteResult reports an int id.
         */
        public abstract void deleteProjectManager(int projectId, String date, String id);

        public abstract void getAttendanceRollCallCount(String projectId, int type, String date, String groupId);
    }
}
