/*
 * Loads the list of work types under a parent id from LabourModel. It shows a loading message
 * while the request runs and hides it at the end. The list, or an error, goes to the view.
 */
package com.zallalia.bluecollar.http.presenter.labour;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.labour.WorkTypeContract;
import com.zallalia.bluecollar.http.model.LabourModel;
import com.zallalia.bluecollar.ui.labour.WorkTypeInfo;

import java.util.List;

public class WorkTypePresenter extends WorkTypeContract.Presenter {

    public WorkTypePresenter(WorkTypeContract.View view, LabourModel model) {
        super(view, model);
    }

    @Override
    public void getSelectWorkType(String pid) {
        // The TypeToken carries List of WorkTypeInfo through erasure so the response can be
        // parsed.
        model.getSelectWorkType(pid, new JsonCallback<ResponseData<List<WorkTypeInfo>>>(
                new TypeToken<ResponseData<List<WorkTypeInfo>>>() {
                }) {
            @Override
            public void onStart() {
                // Unlike the paged labour presenters, this one shows progress itself in onStart,
                // so the hide in onFinish pairs with it.
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<List<WorkTypeInfo>> data) {
                if (isAttach) {
                    // An unsuccessful body shows the server message; otherwise the list is handed
                    // to showData, which may be null or empty.
                    if (data.isSuccess()) {
                        view.showData(data.getResult());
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
