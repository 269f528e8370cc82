/*
 * Fetches the attendance points of one project and hands the list to the view, showing a loading
 * message while the request runs. Each call builds a new callback, and each of its hooks touches
 * the view only while isAttach is true. A reply marked unsuccessful and a failed request both end
 * in showError.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendancePointInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendancePointContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class AttendancePointPresenter extends AttendancePointContract.Presenter {

    public AttendancePointPresenter(AttendancePointContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * projId is passed to the model unchanged; nothing here checks it for null or empty.
     */
    @Override
    public void getAttendancePoint(String projId) {
        model.getAttendancePoint(projId, new JsonCallback<ResponseData<List<AttendancePointInfo>>>(
                new TypeToken<ResponseData<List<AttendancePointInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<List<AttendancePointInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showPoint(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            // errcode is discarded and only errmsg is shown.
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            // This callback shows progress as well as hiding it, so showProgress and hideProgress
            // come in pairs as long as isAttach stays true for the whole request.
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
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
