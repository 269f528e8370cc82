/*
 * Drives a cooperation detail screen with two requests through ManagerModel. One loads a
 * CoopDetailInfo by id and projId; the other enters a cooperation for projId and foremanId. Each
 * shows a progress message in onStart after calling the base onStart, hides it in onFinish, and
 * maps a server rejection or transport error to showError, only while isAttach is true.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.CoopDetailInfo;
import com.zallalia.bluecollar.http.contract.manager.CooperationDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class CoopDetailPresenter extends CooperationDetailContract.Presenter {

    public CoopDetailPresenter(CooperationDetailContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * The detail object from getResult goes straight to showCooperationDetail, and a rejected
     * response shows errmsg.
     */
    @Override
    public void getCooperationDetailInfo(String id, String projId) {
        model.getCooperationDetailInfo(id, projId, new JsonCallback<ResponseData<CoopDetailInfo>>(new TypeToken<ResponseData<CoopDetailInfo>>() {
        }) {
            @Override
            public void onStart() {
                // The base onStart runs first, so any setup in JsonCallback still happens before
                // the view is touched.
                super.onStart();
                if (isAttach) {
                    view.showProgress("加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<CoopDetailInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showCooperationDetail(data.getResult());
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
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * The raw ResponseData type is used since no result is read; success only needs isSuccess,
     * after which enterCooperationSuccess lets the view react. onFinish here does not call the
     * base onFinish.
     */
    @Override
    public void enterCooperation(String projId, String foremanId) {
        model.enterCooperation(projId, foremanId, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onStart() {
                super.onStart();
                if (isAttach) {
                    view.showProgress("正在操作中...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.enterCooperationSuccess();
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
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
