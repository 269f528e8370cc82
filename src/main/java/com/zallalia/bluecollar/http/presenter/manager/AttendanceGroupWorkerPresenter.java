/*
 * Handles a work group's attendance for one date through ManagerModel: it loads the group's
 * workers, adds a record for one worker, edits an existing record, and adds records for the whole
 * group. The write calls show a submitting message in onStart and hide it in onFinish. Only the
 * list load also calls showErrorResult on failure; the writes just show the message.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendanceGroupWorkerInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceGroupWorkerContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class AttendanceGroupWorkerPresenter extends AttendanceGroupWorkerContract.Presenter {

    public AttendanceGroupWorkerPresenter(AttendanceGroupWorkerContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getAttendanceGroupWorkerList(String projId, String groupId, String dateTime) {
        // dateTime selects the day; the whole AttendanceGroupWorkerInfo result goes to the view in
        // one call.
        model.getAttendanceGroupWorkerList(projId, groupId, dateTime,
                new JsonCallback<ResponseData<AttendanceGroupWorkerInfo>>(
                new TypeToken<ResponseData<AttendanceGroupWorkerInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<AttendanceGroupWorkerInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // Nothing is shown for the load's start here, yet onFinish still hides
                        // progress, so any indicator comes from the caller.
                        view.showAttendanceGroupPeopleList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                        // On a failed load the view gets both the message and an error state,
                        // because it has no list to show.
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
    public void addAttendanceGroupRecord(String projId, String groupId, String date, String timeLength,
            String userAccount, String address) {
        // The raw ResponseData TypeToken means only status and message fields are read; there is
        // no typed result. userAccount identifies the one worker being recorded, and timeLength is
        // passed as a String, unparsed.
        model.addAttendanceGroupRecord(projId, groupId, date, timeLength, userAccount, address,
                new JsonCallback<ResponseData>(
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
                        // The whole response is passed on, so the view can read anything else it
                        // carries.
                        view.showAddRecordResult(data);
                    } else {
                        // A rejected write only shows the message, leaving the current list in
                        // place.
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
    public void editAttendanceGroupRecord(String writeWorkId, String workTimeLength,
            String overtimeLength, String address) {
        // Records are edited by writeWorkId, so no project, group or date is needed. Work and
        // overtime lengths are forwarded as Strings, unchecked.
        model.editAttendanceGroupRecord(writeWorkId, workTimeLength, overtimeLength, address,
                new JsonCallback<ResponseData>(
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
                        // Mirrors the add path but reports through showEditRecordResult, so the
                        // view can tell the two outcomes apart.
                        view.showEditRecordResult(data);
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
    public void addAttendanceGroupRecordAll(String projId, String groupId, String date, String address) {
        // Takes no worker or time length: the model records the whole group for the given date and
        // address.
        model.addAttendanceGroupRecordAll(projId, groupId, date, address, new JsonCallback<ResponseData>(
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
                        // Success carries no data to the view; showRefreshResult signals it to
                        // reload, which is how the new records become visible.
                        view.showRefreshResult();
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
                    // Hides the submitting message shown in onStart, on every outcome that reaches
                    // onFinish.
                    view.hideProgress();
                }
            }
        });
    }
}
