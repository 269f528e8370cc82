/*
 * Fetches the area list through CommonModel and routes the outcome to the AreaContract view. The
 * JSON callback is typed with a Gson TypeToken so the nested generic
 * ResponseData<PageInfo<AreaInfo>> can be parsed. On a successful response it stores the returned
 * list in AreaCache before handing the whole page to the view. A response flagged as failed and a
 * transport error both end in showError, hideProgress runs in onFinish, and every view call is
 * skipped when isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.common;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.cache.AreaCache;
import com.zallalia.bluecollar.data.info.AreaInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.common.AreaContract;
import com.zallalia.bluecollar.http.model.CommonModel;

public class AreaPresenter extends AreaContract.Presenter {

    public AreaPresenter(AreaContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void getAreaList() {
        model.getAreaList(new JsonCallback<ResponseData<PageInfo<AreaInfo>>>(new TypeToken<ResponseData<PageInfo<AreaInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<AreaInfo>> response) {
                if (isAttach) {
                    if (response.isSuccess()) {
                        // The cache is written before the view gets the page, so code run from
                        // showAreaList can already read the new list from AreaCache.
                        AreaCache.setAreaList(response.getResult().getList());
                        view.showAreaList(response.getResult());
                    } else {
                        view.showError(response.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errorMsg) {
                if (isAttach) {
                    view.showError(errorMsg);
                }
            }

            @Override
            public void onFinish() {
                // Progress is hidden here rather than in the success and error branches; nothing
                // in this class shows it.
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
