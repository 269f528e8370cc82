/*
 * Saves or deletes an attendance point through ManagerModel and tells the view when either one
 * finishes. Both requests show a progress message in onStart, clear it in onFinish, and route a
 * false isSuccess() or an onError call to showError. A successful delete calls the same
 * editAttendanceSuccess as a successful save, so the view cannot tell the two apart from that
 * callback alone. Each view call is skipped when isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendancePointInfo;
import com.zallalia.bluecollar.http.contract.manager.EditAttendancePointContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class EditAttendancePointPresenter extends EditAttendancePointContract.Presenter {

    public EditAttendancePointPresenter(EditAttendancePointContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * isNew is passed to the model unchanged. The callback and the view calls are the same whether
     * it is true or false.
     */
    @Override
    public void editAttendancePoint(String projectId, AttendancePointInfo pointInfo, boolean isNew) {
        // The whole AttendancePointInfo object is handed to the model, so any field left unset by
        // the caller goes out as it is.
        model.editAttendancePoint(projectId, pointInfo, isNew, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在提交中...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.editAttendanceSuccess();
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
        });
    }

    @Override
    public void deleteAttendancePoint(String id) {
        // Only the point id is sent, with no project id, unlike editAttendancePoint.
        model.deleteAttendancePoint(id, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    // Uses the deleting message rather than the submitting one shown by
                    // editAttendancePoint.
                    view.showProgress("正在删除...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.editAttendanceSuccess();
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
        });
    }
}
