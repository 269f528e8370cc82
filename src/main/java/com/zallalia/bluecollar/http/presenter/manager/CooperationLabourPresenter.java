/*
 * Loads one page of cooperation labour entries by passing pageNum to ManagerModel and hands the
 * resulting PageInfo to the view. There is no onStart override, so the caller must show any
 * progress indicator itself; onFinish hides it. All view calls happen only while isAttach is true.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.CooperationLabourInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.CooperationLabourContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class CooperationLabourPresenter extends CooperationLabourContract.Presenter {
    public CooperationLabourPresenter(CooperationLabourContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * pageNum goes to the model as it is. The whole PageInfo wrapper, not just its list, goes to
     * showCooperationLabourList, so the view gets the paging data along with the entries.
     */
    @Override
    public void getCooperationLabourList(int pageNum) {
        model.getCooperationLabourList(pageNum, new JsonCallback<ResponseData<PageInfo<CooperationLabourInfo>>>
                (new TypeToken<ResponseData<PageInfo<CooperationLabourInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<CooperationLabourInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showCooperationLabourList(data.getResult());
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
