/*
 * Serves an attendance form screen with two requests to ManagerModel: a paged list of form rows
 * for a project, group and year-month, and a pair of summary counts for the same filters. Both
 * failure routes call showError and then showErrorResult, so the view can switch to an error state
 * as well as show the message.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendanceFormInfo;
import com.zallalia.bluecollar.data.info.AttendanceFormProgressInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceFormContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class AttendanceFormPresenter extends AttendanceFormContract.Presenter {

    public AttendanceFormPresenter(AttendanceFormContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getAttendanceFormList(String projectId, String groupId, String yearMonth, int pageNum) {
        // The TypeToken keeps the generic PageInfo of AttendanceFormInfo type for parsing.
        model.getAttendanceFormList(projectId, groupId, yearMonth, pageNum,
                new JsonCallback<ResponseData<PageInfo<AttendanceFormInfo>>>(
                new TypeToken<ResponseData<PageInfo<AttendanceFormInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<AttendanceFormInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // Only a successful body reaches showAttendanceFormList; the page is
                        // passed on exactly as returned.
                        view.showAttendanceFormList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                        // The follow-up call lets the view show its error state. It comes after
                        // the message on both error paths.
                        view.showErrorResult();
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                    view.showErrorResult();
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
    public void getAttendanceFormData(String projectId, String groupId, String yearMonth) {
        // This request shares the filters of the list call but takes no page number, because it
        // returns one summary object.
        model.getAttendanceFormData(projectId, groupId, yearMonth,
                new JsonCallback<ResponseData<AttendanceFormProgressInfo>>(
                new TypeToken<ResponseData<AttendanceFormProgressInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<AttendanceFormProgressInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        AttendanceFormProgressInfo info = data.getResult();
                        // A successful reply with no result is replaced by a freshly built
                        // AttendanceFormProgressInfo, so the view still gets two counts instead of
                        // the call failing on null.
                        if (info == null) {
                            info = new AttendanceFormProgressInfo();
                        }
                        // The view receives the attended and not-attended counts as separate
                        // arguments, not the info object.
                        view.showAttendanceFormData(info.getIsAttenceNum(), info.getNoAttenceNum());
                    } else {
                        view.showError(data.getErrmsg());
                        view.showErrorResult();
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                    // The same message-then-error-state order as the list request.
                    view.showErrorResult();
                }
            }
        });
    }
}
