/*
 * Connects an attendance roll-call screen to ManagerModel: each method forwards its arguments to
 * the model and turns the asynchronous reply into calls on the view. Every callback checks
 * isAttach before touching view, so replies that arrive after the view has detached are dropped.
 * The count request reads the raw body with fastjson, while the list, add, edit and delete
 * requests get a typed ResponseData through a gson TypeToken. Add, edit and delete show a progress
 * message in onStart and hide it in onFinish; the list request only hides it, so its caller is
 * expected to have shown it.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.AbstractCallback;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AttendanceRollCallInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRollCallContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

/**
 * 描述：考勤点名
 */
public class AttendanceRollCallPresenter extends AttendanceRollCallContract.Presenter {
    public AttendanceRollCallPresenter(AttendanceRollCallContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * Parses the body itself rather than using ResponseData: a code of 0 means success and
     * result.index is the count, so {"code":0,"result":{"index":3}} ends in showCount(3). With
     * fastjson's getIntValue, a body with no code field reads as 0 and takes the success branch.
     */
    @Override
    public void getAttendanceRollCallCount(String projId, int projManaged, String groupId, String dateTime) {
        model.getAttendanceRollCallCount(projId, projManaged, groupId, dateTime, new AbstractCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                if (isAttach) {
                    try {
                        JSONObject jsonObject = JSON.parseObject(jsonStr);
                        int code = jsonObject.getIntValue("code");
                        String msg = jsonObject.getString("msg");
                        if (code == 0) {
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            int count = resultObject.getIntValue("index");
                            view.showCount(count);
                        } else {
                            view.showError(msg);
                        }
                    } catch (Exception e) {
                        view.showError("解析出错");
                    }
                }
            }

            // No progress indicator is shown for this request, so a transport error only needs to
            // pass its message on.
            @Override
            protected void onError(int code, String msg) {
                if (isAttach) {
                    view.showError(msg);
                }
            }
        });
    }

    /**
     * With no onStart override this request shows no progress of its own, but onFinish still hides
     * it. On both a server rejection and a transport error the view gets the message and also
     * showErrorResult, so it can switch to an error state.
     */
    @Override
    public void getAttendanceRollCallList(String projId, String groupId, String dateTime, int index) {
        model.getAttendanceRollCallList(projId, groupId, dateTime, index, new JsonCallback<ResponseData<AttendanceRollCallInfo>>
                (new TypeToken<ResponseData<AttendanceRollCallInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<AttendanceRollCallInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showRollCallList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                        view.showErrorResult();
                    }
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (isAttach) {
                    view.showError(msg);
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

    /**
     * A server rejection calls showErrorResult before showError. A transport error in onError
     * calls only showError. On success the result string goes to showAddResult.
     */
    @Override
    public void addAttendanceRollCall(String projId, String groupId, String dateTime, int index, int type, String userAccount, String lng, String lat) {
        model.addAttendanceRollCall(projId, groupId, dateTime, index, type, userAccount, lng, lat, new JsonCallback<ResponseData<String>>
                (new TypeToken<ResponseData<String>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showAddResult(data.getResult());
                    } else {
                        view.showErrorResult();
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (isAttach) {
                    view.showError(msg);
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("点名中...");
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
     * Uses the raw ResponseData type because there is no typed result; on success the whole
     * response object is handed to showEditResult.
     */
    @Override
    public void editAttendanceRollCall(String attenceId, String dateTime, String lng, String lat) {
        model.editAttendanceRollCall(attenceId, dateTime, lng, lat, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showEditResult(data);
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (isAttach) {
                    view.showError(msg);
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("修改中...");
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
    public void deleteAttendanceRollCall(final int position, String attenceId, String dateTime) {
        // The server receives only attenceId and dateTime. position is captured so the view can drop
        // that row, and only when isSuccess is true.
        model.deleteAttendanceRollCall(attenceId, dateTime, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.handleDeleteResult(position);
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            public void onStart() {
                // The base onStart and onFinish run before the view is updated, so whatever
                // JsonCallback does at those points still happens here.
                super.onStart();
                if (isAttach) {
                    view.showProgress("正在删除中...");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (isAttach) {
                    view.showError(msg);
                }
            }
        });
    }
}
