/*
 * Loads three views of one person's attendance for a project group and month: a single work
 * summary, a paged piece list and a roll-call record. Each public method forwards its arguments to
 * the matching model call with a new callback. That callback sends the result to its own view
 * method, or sends a message to showError when the reply is unsuccessful or the request fails.
 * Only the piece-list request shows a progress message at start; all three hide progress when they
 * finish. Every view call is guarded by isAttach.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendanceDetailRollCallInfo;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRecordDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class AttendanceRecordDetailPresenter extends AttendanceRecordDetailContract.Presenter {

    public AttendanceRecordDetailPresenter(AttendanceRecordDetailContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * Returns a single AttendanceWorkInfo rather than a page, so it takes no pageNum; the result
     * goes to showRecordDetailWork.
     */
    @Override
    public void getAttendanceRecordDetailWork(String projId, String groupId, String yearMonth, String userAccount) {
        model.getAttendanceRecordDetailWork(projId, groupId, yearMonth, userAccount,
                new JsonCallback<ResponseData<AttendanceWorkInfo>>(
                        new TypeToken<ResponseData<AttendanceWorkInfo>>() {
                        }) {
                    @Override
                    public void onSuccess(ResponseData<AttendanceWorkInfo> data) {
                        if (isAttach) {
                            if (data.isSuccess()) {
                                view.showRecordDetailWork(data.getResult());
                            } else {
                                view.showError(data.getErrmsg());
                            }
                        }
                    }

                    // errcode is ignored; the view receives only the message.
                    @Override
                    protected void onError(int errcode, String errmsg) {
                        if (isAttach) {
                            view.showError(errmsg);
                        }
                    }

                    // This callback has no matching onStart. When it runs alongside the piece-list
                    // request, whichever onFinish arrives first calls hideProgress, even while the
                    // other request is still running.
                    @Override
                    public void onFinish() {
                        if (isAttach) {
                            view.hideProgress();
                        }
                    }
                });
    }

    /**
     * The only paged call in this class: pageNum is forwarded to choose which page of piece
     * records the model requests, and the page goes to showRecordDetailPieceList.
     */
    @Override
    public void getAttendanceRecordDetailPieceList(String projId, String groupId, String yearMonth, String userAccount, int pageNum) {
        model.getAttendanceRecordDetailPieceList(projId, groupId, yearMonth, userAccount, pageNum,
                new JsonCallback<ResponseData<PageInfo<AttendancePieceInfo>>>(
                        new TypeToken<ResponseData<PageInfo<AttendancePieceInfo>>>() {
                        }) {
                    @Override
                    public void onSuccess(ResponseData<PageInfo<AttendancePieceInfo>> data) {
                        if (isAttach) {
                            if (data.isSuccess()) {
                                view.showRecordDetailPieceList(data.getResult());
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

                    // Shows a progress message while the page loads; onFinish below hides it
                    // again.
                    @Override
                    public void onStart() {
                        if (isAttach) {
                            view.showProgress("数据获取中...");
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

    /**
     * Takes the same parameters as the work-detail call but delivers an
     * AttendanceDetailRollCallInfo to showRecordDetailRollCall. It shows no progress at start and
     * only hides it when it finishes.
     */
    @Override
    public void getAttendanceRecordDetailRollCall(String projId, String groupId, String yearMonth, String userAccount) {
        model.getAttendanceRecordDetailRollCall(projId, groupId, yearMonth, userAccount,
                new JsonCallback<ResponseData<AttendanceDetailRollCallInfo>>(
                        new TypeToken<ResponseData<AttendanceDetailRollCallInfo>>() {
                        }) {
                    @Override
                    public void onSuccess(ResponseData<AttendanceDetailRollCallInfo> data) {
                        if (isAttach) {
                            if (data.isSuccess()) {
                                view.showRecordDetailRollCall(data.getResult());
                            } else {
                                view.showError(data.getErrmsg());
                            }
                        }
                    }

                    // As in the other callbacks, errcode is discarded and only errmsg is shown.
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
                });
    }
}
