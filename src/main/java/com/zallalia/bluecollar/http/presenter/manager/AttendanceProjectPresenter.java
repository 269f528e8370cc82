/*
 * Fetches a page of projects near a given position for attendance and passes that page to the
 * view. Each call builds its own callback, which shows a progress message when the request starts
 * and hides it when the request finishes. Both a failure message in the response and a request
 * error go through showError. Every view call is skipped while isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendanceProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceProjectContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class AttendanceProjectPresenter extends AttendanceProjectContract.Presenter {

    public AttendanceProjectPresenter(AttendanceProjectContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * lng comes before lat in both this signature and the model call, so callers must pass
     * longitude first; swapped values would query a different place and raise no error. pageNum is
     * forwarded unchanged.
     */
    @Override
    public void getAttendanceProject(double lng, double lat, int pageNum) {
        model.getAttendanceProject(lng, lat, pageNum,
                new JsonCallback<ResponseData<PageInfo<AttendanceProjectInfo>>>(
                        new TypeToken<ResponseData<PageInfo<AttendanceProjectInfo>>>() {
                        }) {
                    @Override
                    public void onSuccess(ResponseData<PageInfo<AttendanceProjectInfo>> data) {
                        if (isAttach) {
                            if (data.isSuccess()) {
                                view.showProject(data.getResult());
                            } else {
                                view.showError(data.getErrmsg());
                            }
                        }
                    }

                    // errcode is dropped; only the message is shown.
                    @Override
                    protected void onError(int errcode, String errmsg) {
                        if (isAttach) {
                            view.showError(errmsg);
                        }
                    }

                    // The progress text is set here and cleared in onFinish, so the two hooks
                    // bracket the request.
                    @Override
                    public void onStart() {
                        if (isAttach) {
                            view.showProgress("正在拉取项目中...");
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
