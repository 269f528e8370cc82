/*
 * Loads the train examination list for one trainType from the personal model and shows it, with a
 * loading progress display for the length of the request. The anonymous JsonCallback shows
 * progress at the start and hands the list or the error text to the view. It hides progress at the
 * end. Each view call is skipped when isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.personal.TrainExaminationContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.ui.personal.info.TrainExaminationInfo;

import java.util.List;

public class TrainExaminationPresenter extends TrainExaminationContract.Presenter {

    public TrainExaminationPresenter(TrainExaminationContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getTrainExaminationList(int trainType) {
        // trainType is forwarded as is. The TypeToken keeps the List<TrainExaminationInfo> element
        // type, so Gson builds typed items rather than generic maps.
        model.getTrainExaminationList(trainType, new JsonCallback<ResponseData<List<TrainExaminationInfo>>>(
                new TypeToken<ResponseData<List<TrainExaminationInfo>>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<List<TrainExaminationInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The list goes to the view as returned, with no null or empty check, so
                        // the view decides how to show an empty or absent result.
                        view.showTrainExaminationList(data.getResult());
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
                // hideProgress sits in onFinish rather than in the success and error branches, so
                // the progress opened in onStart is closed on every outcome.
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
