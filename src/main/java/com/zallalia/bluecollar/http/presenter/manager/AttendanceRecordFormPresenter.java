/*
 * Loads a page of a project group's monthly attendance records as either work records or piece
 * records, chosen by type, and shows them through one of two view methods. getAttendanceRecordForm
 * picks one of two callback fields and passes it to the model. Both callbacks live as long as the
 * presenter and are reused for every request of their type. Views are touched only while isAttach
 * is true.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRecordFormContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class AttendanceRecordFormPresenter extends AttendanceRecordFormContract.Presenter {

    public AttendanceRecordFormPresenter(AttendanceRecordFormContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * Type 1 selects the work callback and type 2 the piece callback. The two checks are separate
     * ifs but cannot both match one value. Any other type, including 0, makes no request and
     * produces no view call at all.
     */
    @Override
    public void getAttendanceRecordForm(int type, String projId, String groupId, String yearMonth, int pageNum) {
        if (type == 1) {
            model.getAttendanceRecordForm(type, projId, groupId, yearMonth, pageNum, callbackWorkForm);
        }
        if (type == 2) {
            model.getAttendanceRecordForm(type, projId, groupId, yearMonth, pageNum, callbackPieceForm);
        }
    }

    /**
     * Shared by every type-1 request. It does not override onStart, so it only hides progress, and
     * overlapping requests all deliver to showAttendanceRecordWorkForm in the order their replies
     * arrive.
     */
    JsonCallback<ResponseData<PageInfo<AttendanceWorkInfo>>> callbackWorkForm
            = new JsonCallback<ResponseData<PageInfo<AttendanceWorkInfo>>>(
            new TypeToken<ResponseData<PageInfo<AttendanceWorkInfo>>>() {
            }) {
        @Override
        public void onSuccess(ResponseData<PageInfo<AttendanceWorkInfo>> data) {
            if (isAttach) {
                if (data.isSuccess()) {
                    view.showAttendanceRecordWorkForm(data.getResult());
                } else {
                    view.showError(data.getErrmsg());
                }
            }
        }

        // errcode is ignored; only the message is shown.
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
     * Type-2 counterpart of callbackWorkForm, delivering to showAttendanceRecordPieceForm.
     */
    JsonCallback<ResponseData<PageInfo<AttendancePieceInfo>>> callbackPieceForm
            = new JsonCallback<ResponseData<PageInfo<AttendancePieceInfo>>>(
            new TypeToken<ResponseData<PageInfo<AttendancePieceInfo>>>() {
            }) {
        @Override
        public void onSuccess(ResponseData<PageInfo<AttendancePieceInfo>> data) {
            if (isAttach) {
                if (data.isSuccess()) {
                    view.showAttendanceRecordPieceForm(data.getResult());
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
