/*
 * Sends an update for a piece record, identified by id, with a status and an end date, and reports
 * the outcome to the view. The callback uses the raw ResponseData type because it reads no result
 * payload. On success the whole response object goes to showResult; otherwise its message goes to
 * showError.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRecordPieceSetContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class AttendanceRecordPieceSetPresenter extends AttendanceRecordPieceSetContract.Presenter {

    public AttendanceRecordPieceSetPresenter(AttendanceRecordPieceSetContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * id, status and endDate are forwarded to the model unchanged; nothing here checks them.
     */
    @Override
    public void setAttendanceRecordPiece(String id, int status, String endDate) {
        model.setAttendanceRecordPiece(id, status, endDate,
                new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
                }) {
                    @Override
                    public void onSuccess(ResponseData data) {
                        if (isAttach) {
                            if (data.isSuccess()) {
                                view.showResult(data);
                            } else {
                                view.showError(data.getErrmsg());
                            }
                        }
                    }

                    // A failed request reaches the view only through errmsg; errcode is dropped.
                    @Override
                    protected void onError(int errcode, String errmsg) {
                        if (isAttach) {
                            view.showError(errmsg);
                        }
                    }

                    // Each call builds its own callback, so two overlapping calls each show and
                    // hide progress on their own.
                    @Override
                    public void onStart() {
                        if (isAttach) {
                            view.showProgress("请稍后...");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isAttach) {
                            view.hideProgress();
                        }
                    }
                });
    }
}
