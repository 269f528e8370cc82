/*
 * Fetches the full list of method types, with no paging or filter, and sends it to the view. When
 * the response is unsuccessful it reports the server's message, and when the request fails it
 * reports the request's message. Callbacks do nothing after the view detaches, and no progress is
 * shown or hidden.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.MethodTypeInfo;
import com.zallalia.bluecollar.http.contract.manager.MethodTypeContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class MethodTypePresenter extends MethodTypeContract.Presenter {
    public MethodTypePresenter(MethodTypeContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getMethodTypeList() {
        // The anonymous TypeToken keeps List<MethodTypeInfo> at runtime so Gson can parse each
        // element.
        model.getMethodTypeList(new JsonCallback<ResponseData<List<MethodTypeInfo>>>(
                new TypeToken<ResponseData<List<MethodTypeInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<List<MethodTypeInfo>> listResponseData) {
                if (isAttach) {
                    if (listResponseData.isSuccess()) {
                        view.showMethodTypeList(listResponseData.getResult());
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
        });
    }
}
