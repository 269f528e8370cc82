/*
 * Fetches paged lists of received resumes, one for workers and one for teams, for a given id and
 * page number, and passes each parsed PageInfo to a ReceiveResumeContract view. The two methods
 * differ only in the model call, the element type and the view method. Both show errmsg on a
 * failed reply or request error and hide progress at finish, while isAttach holds.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ReceiveResumeTeamInfo;
import com.zallalia.bluecollar.data.info.ReceiveResumeWorkerInfo;
import com.zallalia.bluecollar.http.contract.personal.ReceiveResumeContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class ReceiveResumePresenter extends ReceiveResumeContract.Presenter {

    public ReceiveResumePresenter(ReceiveResumeContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getReceiveResumeWorkerList(String id, int pageNum) {
        // Neither method overrides onStart, so no progress is shown here before the request,
        // though onFinish still calls hideProgress.
        model.getReceiveResumeWorkerList(id, pageNum,
                new JsonCallback<ResponseData<PageInfo<ReceiveResumeWorkerInfo>>>(
                new TypeToken<ResponseData<PageInfo<ReceiveResumeWorkerInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<ReceiveResumeWorkerInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // getResult is passed straight on; this presenter does not check it for
                        // null or an empty page.
                        view.showReceiveResumeWorkerList(data.getResult());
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
    public void getReceiveResumeTeamList(String id, int pageNum) {
        // Same flow as the worker list, with ReceiveResumeTeamInfo as the element type the
        // TypeToken tells Gson to build.
        model.getReceiveResumeTeamList(id, pageNum,
                new JsonCallback<ResponseData<PageInfo<ReceiveResumeTeamInfo>>>(
                new TypeToken<ResponseData<PageInfo<ReceiveResumeTeamInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<ReceiveResumeTeamInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showReceiveResumeTeamList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            // A request error carries an errcode, but only errmsg reaches the view.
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
