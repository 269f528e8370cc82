/*
 * Loads one page of orders, filtered by a keyword and a start and end time, and hands the parsed
 * PageInfo of MyOrderInfo to a MyOrderContract view. The callback forwards the page on success,
 * shows errmsg on a failed reply or request error, and hides progress at the end. It does all of
 * this only while isAttach is true.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.MyOrderInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.MyOrderContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class MyOrderPresenter extends MyOrderContract.Presenter {

    public MyOrderPresenter(MyOrderContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getOrderList(int pageNum, String keyword, String startTime, String endTime) {
        // There is no onStart override, so this request shows no progress of its own, yet onFinish
        // still calls hideProgress. The TypeToken spells out the nested generic type so Gson can
        // build PageInfo<MyOrderInfo>.
        model.getOrderList(pageNum, keyword, startTime, endTime,
                new JsonCallback<ResponseData<PageInfo<MyOrderInfo>>>(
                new TypeToken<ResponseData<PageInfo<MyOrderInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<MyOrderInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showOrderList(data.getResult());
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
