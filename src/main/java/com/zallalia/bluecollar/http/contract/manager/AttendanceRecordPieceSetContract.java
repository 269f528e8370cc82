package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.ManagerModel;

public interface AttendanceRecordPieceSetContract {

    interface View extends BaseView {
        void showResult(ResponseData responseData);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * status is a primitive int, so a value is always sent. The outcome returns as raw
         * ResponseData through showResult.
         */
        public abstract void setAttendanceRecordPiece(String id, int status, String endDate);
    }
}
