/*
 * Saves a new staff member through three ManagerModel entry points: explicit fields, a prebuilt
 * RequestParams, or the with-project variant. All three report into one shared callback field.
 * That callback shows a saving message on start. On a successful flag it shows the saved text and
 * passes the returned WorkerInfo to dealResult; otherwise it shows the error. Progress is hidden
 * on finish.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.WorkerInfo;
import com.zallalia.bluecollar.http.contract.manager.StaffAddContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class StaffAddPresenter extends StaffAddContract.Presenter {

    /**
     * One instance serves every addStaff overload, so overlapping saves report into the same view
     * methods; its methods read view only when a response arrives, not when the field is created.
     */
    JsonCallback<ResponseData<WorkerInfo>> callback = new JsonCallback<ResponseData<WorkerInfo>>(new TypeToken<ResponseData<WorkerInfo>>() {
    }) {
        @Override
        protected void onError(int errcode, String errmsg) {
            if (isAttach) {
                view.showError(errmsg);
            }
        }

        @Override
        public void onSuccess(ResponseData<WorkerInfo> rd) {
            if (isAttach) {
                if (rd.isSuccess()) {
                    // The success text goes through showError, the same view method used for
                    // failures, and then dealResult receives the saved worker.
                    view.showError("保存成功");
                    view.dealResult(rd.getResult());
                } else {
                    view.showError(rd.getErrmsg());
                }
            }
        }

        @Override
        public void onStart() {
            if (isAttach) {
                view.showProgress("正在保存中...");
            }
        }

        @Override
        public void onFinish() {
            if (isAttach) {
                view.hideProgress();
            }
        }
    };

    public StaffAddPresenter(StaffAddContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void addStaff(boolean isProject, String foremanAccount, String mobile, String name, List<Integer> workType, String groupId) {
        model.addStaff(isProject, foremanAccount, mobile, name, workType, groupId, callback);
    }


    @Override
    public void addStaff(RequestParams requestParams) {
        model.addStaff(requestParams, callback);
    }

    @Override
    public void addStaffWithProject(String mobile, String name, List<Integer> workType, String groupId) {
        model.addStaffWithProject(mobile, name, workType, groupId, callback);
    }
}
