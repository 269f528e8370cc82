/*
 * Fetches the training content categories for one trainId and hands them to the view. The request
 * is wrapped in a loading progress display that opens in onStart and closes in onFinish. A failed
 * server flag and a transport error both end in showError with the message text. Each view call is
 * guarded by isAttach.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.TrainCategoryInfo1;
import com.zallalia.bluecollar.http.contract.personal.TrainSignUpContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public class TrainSignUpPresenter extends TrainSignUpContract.Presenter {

    public TrainSignUpPresenter(TrainSignUpContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getTrainContentList(String trainId) {
        // trainId is passed straight to the model. The TypeToken keeps the
        // List<TrainCategoryInfo1> type, so each element is parsed into that class.
        model.getTrainContentList(trainId, new JsonCallback<ResponseData<List<TrainCategoryInfo1>>>(
                new TypeToken<ResponseData<List<TrainCategoryInfo1>>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<List<TrainCategoryInfo1>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The result list reaches the view untouched, so a null or empty list is
                        // the view's to handle.
                        view.showTrainContentList(data.getResult());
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
                // Closing progress in onFinish covers both the success and the error paths that
                // follow the onStart show.
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
