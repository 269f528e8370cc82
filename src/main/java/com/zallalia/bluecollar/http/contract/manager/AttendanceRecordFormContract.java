/*
 * Loads a month's attendance record form for a project and group, as either a piece form or a work
 * form. The Presenter, built on ManagerModel, has one paged fetch. The View has two callbacks, one
 * taking a PageInfo of AttendancePieceInfo and one a PageInfo of AttendanceWorkInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface AttendanceRecordFormContract {

    interface View extends BaseView {
        /**
         * Both callbacks receive a PageInfo, so pageNum works the same way whichever form type is
         * asked for.
         */
        void showAttendanceRecordPieceForm(PageInfo<AttendancePieceInfo> pageInfo);

        void showAttendanceRecordWorkForm(PageInfo<AttendanceWorkInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * type is the only parameter that can tell the piece form from the work form.
         */
        public abstract void getAttendanceRecordForm(int type, String projId, String groupId, String yearMonth, int pageNum);
    }
}
