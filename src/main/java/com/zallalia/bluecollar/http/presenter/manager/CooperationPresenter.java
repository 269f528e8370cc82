/*
 * Loads one page of cooperation teams by passing pageNum to ManagerModel and hands the PageInfo
 * result to the view. It does not show progress itself but hides it in onFinish, so a caller that
 * showed it before the request gets it cleared on any outcome. All view calls happen only while
 * isAttach is true.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.CooperationInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.CooperationContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

/**
 * 描述：协作队伍
 */
public class CooperationPresenter extends CooperationContract.Presenter {

    public CooperationPresenter(CooperationContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * On success the PageInfo wrapper goes to showCooperationList. A server rejection shows
     * errmsg, and a failed request shows the callback's message.
     */
    @Override
    public void getCooperationList(int pageNum) {
        model.getCooperationList(pageNum, new JsonCallback<ResponseData<PageInfo<CooperationInfo>>>
                (new TypeToken<ResponseData<PageInfo<CooperationInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<CooperationInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showCooperationList(data.getResult());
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
