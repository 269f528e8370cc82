/*
 * Loads one page of a person's monthly attendance for a project in one of three layouts and sends
 * the result to the matching view method. getAttendancePersonalList chooses one of three callback
 * fields by type and hands it to the model along with the query. Each callback then reports to the
 * view only while isAttach is true. Each callback is created once per presenter, so every request
 * of that type shares the same object.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendanceFormInfo;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendancePersonalContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class AttendancePersonalPresenter extends AttendancePersonalContract.Presenter {

    public AttendancePersonalPresenter(AttendancePersonalContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * Type 0 uses the form callback, 1 the work callback and 2 the piece callback. Any other value
     * matches no case, so no request is made and the view gets no data, no error and no
     * hideProgress.
     */
    @Override
    public void getAttendancePersonalList(int type, String projId, String yearMonth, int pageNum) {
        switch (type) {
            case 0:
                model.getAttendancePersonalList(type, projId, yearMonth, pageNum, callbackForm);
                break;
            case 1:
                model.getAttendancePersonalList(type, projId, yearMonth, pageNum, callbackWork);
                break;
            case 2:
                model.getAttendancePersonalList(type, projId, yearMonth, pageNum, callbackPiece);
                break;
        }
    }

    /**
     * Built once as an instance field and reused for every type-0 request, so the results of
     * overlapping page requests all reach showRecordList in whatever order they arrive.
     */
    JsonCallback<ResponseData<PageInfo<AttendanceFormInfo>>> callbackForm
            = new JsonCallback<ResponseData<PageInfo<AttendanceFormInfo>>>(
            new TypeToken<ResponseData<PageInfo<AttendanceFormInfo>>>() {
            }) {
        @Override
        public void onSuccess(ResponseData<PageInfo<AttendanceFormInfo>> data) {
            // When isAttach is false the reply is dropped and no view method runs.
            if (isAttach) {
                if (data.isSuccess()) {
                    view.showRecordList(data.getResult());
                } else {
                    // A reply that arrives but reports failure ends in the same showError call as
                    // a failed request, using the message carried in the response.
                    view.showError(data.getErrmsg());
                }
            }
        }

        // errcode is ignored; only the message reaches the view.
        @Override
        protected void onError(int errcode, String errmsg) {
            if (isAttach) {
                view.showError(errmsg);
            }
        }

        // None of the three callbacks overrides onStart, so nothing in this presenter shows
        // progress; it only hides it when a request finishes.
        @Override
        public void onFinish() {
            if (isAttach) {
                view.hideProgress();
            }
        }
    };

    /**
     * Same handling as callbackForm, but for type 1, delivering to showWorkList.
     */
    JsonCallback<ResponseData<PageInfo<AttendanceWorkInfo>>> callbackWork
            = new JsonCallback<ResponseData<PageInfo<AttendanceWorkInfo>>>(
            new TypeToken<ResponseData<PageInfo<AttendanceWorkInfo>>>() {
            }) {
        @Override
        public void onSuccess(ResponseData<PageInfo<AttendanceWorkInfo>> data) {
            if (isAttach) {
                if (data.isSuccess()) {
                    view.showWorkList(data.getResult());
                } else {
                    view.showError(data.getErrmsg());
                }
            }
        }

        @Override
        protected void onError(int errcode, String errmsg) {
            if (isAttach) {
                view.showError(errmsg);
            }
        }

        @Override
        public void onFinish() {
            if (isAttach) {
                view.hideProgress();
            }
        }
    };

    /**
     * Type-2 counterpart, delivering to showPieceList.
     */
    JsonCallback<ResponseData<PageInfo<AttendancePieceInfo>>> callbackPiece
            = new JsonCallback<ResponseData<PageInfo<AttendancePieceInfo>>>(
            new TypeToken<ResponseData<PageInfo<AttendancePieceInfo>>>() {
            }) {
        @Override
        public void onSuccess(ResponseData<PageInfo<AttendancePieceInfo>> data) {
            if (isAttach) {
                if (data.isSuccess()) {
                    view.showPieceList(data.getResult());
                } else {
                    view.showError(data.getErrmsg());
                }
            }
        }

        @Override
        protected void onError(int errcode, String errmsg) {
            if (isAttach) {
                view.showError(errmsg);
            }
        }

        @Override
        public void onFinish() {
            if (isAttach) {
                view.hideProgress();
            }
        }
    };
}
