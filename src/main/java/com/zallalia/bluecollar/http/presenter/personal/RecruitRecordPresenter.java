/*
 * Loads paged recruit records split into worker and team lists, and deletes a record by id,
 * reporting to a RecruitRecordContract view. Both list calls parse to PageInfo of the same
 * RecruitRecordInfo type and differ only in the model method and the view method they feed. Delete
 * shows progress while running and hands the whole successful ResponseData to showDeleteResult.
 * Every callback step is gated on isAttach, so replies arriving while it is false make no view
 * calls here.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.RecruitRecordInfo;
import com.zallalia.bluecollar.http.contract.personal.RecruitRecordContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class RecruitRecordPresenter extends RecruitRecordContract.Presenter {

    public RecruitRecordPresenter(RecruitRecordContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getRecruitRecordWorkerList(int pageNum) {
        // Only pageNum is sent. With no onStart, the list loads show no progress here, but
        // onFinish still calls hideProgress.
        model.getRecruitRecordWorkerList(pageNum, new JsonCallback<ResponseData<PageInfo<RecruitRecordInfo>>>(
                new TypeToken<ResponseData<PageInfo<RecruitRecordInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<RecruitRecordInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // A failed reply goes to showError instead, so showRecruitRecordWorkerList
                        // only receives data from a reply whose isSuccess is true.
                        view.showRecruitRecordWorkerList(data.getResult());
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
    public void getRecruitRecordTeamList(int pageNum) {
        // The team list reuses RecruitRecordInfo as its element type, so both lists are parsed
        // into the same class.
        model.getRecruitRecordTeamList(pageNum, new JsonCallback<ResponseData<PageInfo<RecruitRecordInfo>>>(
                new TypeToken<ResponseData<PageInfo<RecruitRecordInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<RecruitRecordInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showRecruitRecordTeamList(data.getResult());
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
    public void deleteRecruitRecord(String id) {
        // Unlike the list loads, delete overrides onStart, so a progress message is shown before
        // the request and hidden in onFinish.
        model.deleteRecruitRecord(id, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在删除...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The view receives the full ResponseData rather than an index, so any
                        // list update after a delete is left to the view.
                        view.showDeleteResult(data);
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
