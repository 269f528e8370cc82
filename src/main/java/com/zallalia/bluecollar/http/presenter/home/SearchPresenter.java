/*
 * Runs a keyword search through the model and shows the result list, with a progress message while
 * the request is in flight. An unsuccessful reply or a failed request reaches showError, and no
 * view call is made while isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.home;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.search.SearchListInfo;
import com.zallalia.bluecollar.http.contract.home.SearchContract;
import com.zallalia.bluecollar.http.model.CommonModel;

public class SearchPresenter extends SearchContract.Presenter {

    public SearchPresenter(SearchContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void searchByKeyWord(String keyWord) {
        // The keyword goes to the model unchanged, and each search builds a fresh callback typed
        // as ResponseData of SearchListInfo.
        model.searchByKeyWord(keyWord, new JsonCallback<ResponseData<SearchListInfo>>(new TypeToken<ResponseData<SearchListInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<SearchListInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showSearchResult(data.getResult());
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
            public void onStart() {
                // The base start and finish handlers run before the progress message is shown or
                // hidden, so their work still happens alongside the view updates.
                super.onStart();
                if (isAttach) {
                    view.showProgress("正在查询中...");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
