/*
 * Fetches one page of work attendance records for a project group in a given month and shows it
 * through showAttendanceProjectRecord. Each call creates its own callback, and every view call is
 * guarded by isAttach. The callback overrides no onStart, so it only hides progress when the
 * request finishes.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceProjectRecordContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class AttendanceProjectRecordPresenter extends AttendanceProjectRecordContract.Presenter {

    public AttendanceProjectRecordPresenter(AttendanceProjectRecordContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * All four arguments go to the model unchanged; nothing here checks the yearMonth string, so
     * its format is whatever the model expects.
     */
    @Override
    public void getAttendanceProjectRecord(String projId, String groupId, String yearMonth, int pageNum) {
        model.getAttendanceProjectRecord(projId, groupId, yearMonth, pageNum,
                new JsonCallback<ResponseData<PageInfo<AttendanceWorkInfo>>>(
                        new TypeToken<ResponseData<PageInfo<AttendanceWorkInfo>>>() {
                        }) {
                    @Override
                    public void onSuccess(ResponseData<PageInfo<AttendanceWorkInfo>> data) {
                        // When isAttach is false the reply is dropped, so no view method runs.
                        if (isAttach) {
                            if (data.isSuccess()) {
                                view.showAttendanceProjectRecord(data.getResult());
                            } else {
                                view.showError(data.getErrmsg());
                            }
                        }
                    }

                    // A request error reaches the view only as its message; errcode is ignored.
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
