/*
 * Requests one page of abnormal-staff records for a project within a start and end time and an
 * optional status, then passes the page to the view's showList. An unsuccessful reply or an
 * onError call goes to showError. hideProgress is called in onFinish, and nothing reaches a view
 * once isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.GAbnormalStaffLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GAbnormalStaffLibraryContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class GAbnormalStaffLibraryPresenter extends GAbnormalStaffLibraryContract.Presenter {

    public GAbnormalStaffLibraryPresenter(GAbnormalStaffLibraryContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * status is a boxed Integer, so null can be passed and is forwarded as null. startTime and
     * endTime are sent in whatever format the caller supplies, with no parsing or range check
     * here.
     */
    @Override
    public void getGroupAbnormalStaffLibrary(int pageNum, String startTime, String endTime,
            Integer status, String projectId) {
        model.getGroupAbnormalStaffLibrary(pageNum, startTime, endTime, status, projectId,
                new JsonCallback<ResponseData<PageInfo<GAbnormalStaffLibraryInfo>>>(
                new TypeToken<ResponseData<PageInfo<GAbnormalStaffLibraryInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<GAbnormalStaffLibraryInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showList(data.getResult());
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
