package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.AttendanceFormInfo;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface AttendancePersonalContract {

    /**
     * Three list callbacks, each with its own PageInfo element type.
     */
    interface View extends BaseView {
        void showRecordList(PageInfo<AttendanceFormInfo> pageInfo);

        void showWorkList(PageInfo<AttendanceWorkInfo> pageInfo);

        void showPieceList(PageInfo<AttendancePieceInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * There is one fetch method for three list callbacks, so type is the only parameter that
         * can say which list is wanted.
         */
        public abstract void getAttendancePersonalList(int type, String projId, String yearMonth, int pageNum);
    }
}
