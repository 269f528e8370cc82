/*
 * Loads one page of methods, filtered by keyword and method type id, and sends the page to the
 * view or reports a failure message. Every callback checks isAttach first. Progress is hidden when
 * the request finishes but is not shown here when it starts.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.MethodItemInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.MethodListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class MethodListPresenter extends MethodListContract.Presenter {
    public MethodListPresenter(MethodListContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getMethodList(int pageNum, String keyword, String wmTypeId) {
        // pageNum, keyword and wmTypeId go to the model unchanged, and the PageInfo result is
        // passed on as returned, so the presenter keeps no paging state. The TypeToken keeps the
        // nested generic type for Gson.
        model.getMethodList(pageNum, keyword, wmTypeId, new JsonCallback<ResponseData<PageInfo<MethodItemInfo>>>(
                new TypeToken<ResponseData<PageInfo<MethodItemInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<MethodItemInfo>> listResponseData) {
                if (isAttach) {
                    if (listResponseData.isSuccess()) {
                        view.showMethodList(listResponseData.getResult());
                    } else {
                        view.showError(listResponseData.getErrmsg());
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
