/*
 * Saves a new piece entity through the manager model and shows a saving message while the request
 * runs. On success it shows a confirmation text and then calls dealResult on the view. A failure
 * flag or a request error shows the message instead, and the progress indicator is hidden on
 * finish.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.entity.PieceEntity;
import com.zallalia.bluecollar.http.contract.manager.PieceAddContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class PieceAddPresenter extends PieceAddContract.Presenter {

    public PieceAddPresenter(PieceAddContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void addPiece(PieceEntity entity) {
        // The raw ResponseData type is enough because only the success flag and the error message
        // are read, never a result payload.
        model.addPiece(entity, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在保存中...");
                }
            }

            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }

            @Override
            public void onSuccess(ResponseData responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // The confirmation text goes out through showError, the same text channel
                        // used for failures, before dealResult runs.
                        view.showError("保存成功");
                        view.dealResult();
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }
        });
    }
}
