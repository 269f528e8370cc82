/*
 * Queries a dictionary list for a type code through CommonModel.queryDict and passes the result to
 * the view's showDict. A fixed loading message is shown when the request starts and hidden in
 * onFinish. A response flagged as failed shows its errmsg, and a transport error shows the
 * callback's message. All view calls are skipped when isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.common;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.model.CommonModel;

import java.util.List;

public class QueryDictPresenter extends QueryDictContract.Presenter {
    public QueryDictPresenter(QueryDictContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void queryDict(int type) {
        // The type value is forwarded unchanged; which list comes back depends on it and is
        // decided outside this class.
        model.queryDict(type, new JsonCallback<ResponseData<List<DictInfo>>>(new TypeToken<ResponseData<List<DictInfo>>>() {
        }) {

            @Override
            public void onSuccess(ResponseData<List<DictInfo>> response) {
                if (isAttach) {
                    if (response.isSuccess()) {
                        view.showDict(response.getResult());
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
            public void onStart() {
                // The base onStart runs first, then the progress message is shown only if isAttach
                // is true.
                super.onStart();
                if (isAttach) {
                    view.showProgress("正在加载工种列表...");
                }
            }

            @Override
            public void onFinish() {
                // super.onFinish runs before the progress is hidden, keeping the base callback's
                // finish handling in place.
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
