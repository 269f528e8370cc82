/*
 * Loads paged training lists, either for one person within a project or for the project as a
 * whole, and shows both through showTrainList. Each call builds its own callback. The callback
 * checks the response flag, reports failures and transport errors through showError, and hides
 * progress when the request finishes. Neither request shows progress on start.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.TrainItemInfo;
import com.zallalia.bluecollar.http.contract.manager.TrainListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class TrainListPresenter extends TrainListContract.Presenter {

    public TrainListPresenter(TrainListContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getPersonalTrainList(int pageNum, String projId) {
        // A null model is replaced by a new ManagerModel that stays assigned for later calls.
        // getProjectTrainList uses model without this check, so it needs a non-null model from the
        // constructor or an earlier personal-list call.
        if (model == null) {
            model = ManagerModel.newInstance();
        }
        model.getPersonalTrainList(pageNum, projId, new JsonCallback<ResponseData<PageInfo<TrainItemInfo>>>(new 
                TypeToken<ResponseData<PageInfo<TrainItemInfo>>>() {
        }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<PageInfo<TrainItemInfo>> rd) {
                if (isAttach) {
                    if (rd.isSuccess()) {
                        view.showTrainList(rd.getResult());
                    } else {
                        view.showError(rd.getErrmsg());
                    }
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

    @Override
    public void getProjectTrainList(int pageNum) {
        // The response type matches the personal list, so the view receives either kind of page
        // through showTrainList and gets no sign of which request produced it.
        model.getProjectTrainList(pageNum, new JsonCallback<ResponseData<PageInfo<TrainItemInfo>>>(new
                TypeToken<ResponseData<PageInfo<TrainItemInfo>>>() {
        }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<PageInfo<TrainItemInfo>> rd) {
                if (isAttach) {
                    if (rd.isSuccess()) {
                        view.showTrainList(rd.getResult());
                    } else {
                        view.showError(rd.getErrmsg());
                    }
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
