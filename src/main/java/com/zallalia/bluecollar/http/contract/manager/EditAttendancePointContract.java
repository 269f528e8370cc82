package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendancePointInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface EditAttendancePointContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * isNew says whether the point is added or edited; deleting is the separate
         * deleteAttendancePoint. Both methods report through View.editAttendanceSuccess.
         */
        abstract public void editAttendancePoint(String projectId, AttendancePointInfo pointInfo, boolean isNew);

        abstract public void deleteAttendancePoint(String id);
    }

    interface View extends BaseView {
        void editAttendanceSuccess();
    }

}
