/*
 * Loads the list of legal rights entries through PersonalModel and shows them on the
 * LegalRightContract view. The request takes no arguments. Its callback shows a loading message on
 * start, passes the list or an error text, and hides progress at the end, each only while isAttach
 * holds.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.LegalRightInfo;
import com.zallalia.bluecollar.http.contract.personal.LegalRightContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public class LegalRightPresenter extends LegalRightContract.Presenter {

    public LegalRightPresenter(LegalRightContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getLegalRightList() {
        // The TypeToken subclass records List<LegalRightInfo> inside ResponseData. Despite
        // erasure, Gson can then parse the elements as LegalRightInfo rather than as generic maps.
        model.getLegalRightList(new JsonCallback<ResponseData<List<LegalRightInfo>>>(
                new TypeToken<ResponseData<List<LegalRightInfo>>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<List<LegalRightInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showLegalRightList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                // errcode is not shown; only errmsg reaches the view.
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
