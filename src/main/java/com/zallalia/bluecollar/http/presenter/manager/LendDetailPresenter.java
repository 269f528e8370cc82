/*
 * Loads one lend record by id through the manager model and routes the outcome to the view: the
 * detail on success, and a message when the response is marked unsuccessful or the request fails.
 * A progress indicator is shown when the request starts and hidden when it finishes, and every
 * callback first checks isAttach, so nothing reaches a detached view.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.LendDetailInfo;
import com.zallalia.bluecollar.http.contract.manager.LendDetialContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class LendDetailPresenter extends LendDetialContract.Presenter {

    public LendDetailPresenter(LendDetialContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getLendDetail(String lendId) {
        // The empty anonymous TypeToken subclass keeps the full generic type
        // ResponseData<LendDetailInfo> at runtime despite erasure, so Gson can build the nested
        // result.
        model.getLendDetail(lendId, new JsonCallback<ResponseData<LendDetailInfo>>(
                new TypeToken<ResponseData<LendDetailInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<LendDetailInfo> lendDetailInfo) {
                if (isAttach) {
                    if (lendDetailInfo.isSuccess()) {
                        view.showDetail(lendDetailInfo.getResult());
                    } else {
                        view.showError(lendDetailInfo.getErrmsg());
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
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在查询中...");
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
