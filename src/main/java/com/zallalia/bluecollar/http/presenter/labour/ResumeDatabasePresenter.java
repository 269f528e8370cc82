/*
 * Requests one page of resumes from LabourModel by area, page, keyword and an optional work type.
 * A successful PageInfo goes to showResumeDatabase, and failures go to showError.
 */
package com.zallalia.bluecollar.http.presenter.labour;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ResumeInfo;
import com.zallalia.bluecollar.http.contract.labour.ResumeDatabaseContract;
import com.zallalia.bluecollar.http.model.LabourModel;

public class ResumeDatabasePresenter extends ResumeDatabaseContract.Presenter {

    public ResumeDatabasePresenter(ResumeDatabaseContract.View view, LabourModel model) {
        super(view, model);
    }

    @Override
    public void getResumeDatabase(String areaId, int pageNum, String keyWord, Integer workType) {
        // The TypeToken gives JsonCallback the complete nested type, because generic arguments are
        // erased at runtime. A null workType is forwarded as is.
        model.getResumeDatabase(areaId, pageNum, keyWord, workType,
                new JsonCallback<ResponseData<PageInfo<ResumeInfo>>>(
                new TypeToken<ResponseData<PageInfo<ResumeInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<ResumeInfo>> data) {
                if (isAttach) {
                    // Two failure routes exist: an unsuccessful response body is handled here, and
                    // a failed request is handled in onError. Both show an error.
                    if (data.isSuccess()) {
                        view.showResumeDatabase(data.getResult());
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
                    // The view is detached-checked before hiding progress; this method never shows
                    // any.
                    view.hideProgress();
                }
            }
        });
    }
}
