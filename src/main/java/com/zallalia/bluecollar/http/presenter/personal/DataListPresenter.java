/*
 * Requests one page of data list items from a caller-supplied url through PersonalModel and hands
 * the PageInfo result to the DataListContract view. The url and page number pass through
 * unchanged, and this presenter keeps no paging state of its own.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.DataListItemInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.DataListContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class DataListPresenter extends DataListContract.Presenter {

    public DataListPresenter(DataListContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getDataList(String url, int pageNum) {
        // There is no onStart override, so this request shows no progress message. onFinish still
        // calls hideProgress, so hideProgress reaches the view without a showProgress from this
        // presenter.
        model.getDataList(url, pageNum, new JsonCallback<ResponseData<PageInfo<DataListItemInfo>>>(
                new TypeToken<ResponseData<PageInfo<DataListItemInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<DataListItemInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showList(data.getResult());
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
