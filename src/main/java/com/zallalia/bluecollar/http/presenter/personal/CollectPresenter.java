/*
 * Lists and deletes the user's collected items through the personal model. getCollectList requests
 * one page of a given type and passes the parsed PageInfo<CollectInfo> to showCollectList.
 * deleteCollect removes one item by id and hands the reply to showDeleteCollect. The two requests
 * use separate callbacks and share only the presenter's view and model.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.CollectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.CollectContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

/**
 * @描 述: 收藏列表Presenter
 */

public class CollectPresenter extends CollectContract.Presenter {

    public CollectPresenter(CollectContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getCollectList(int type, int pageNum) {
        // type and pageNum reach the model as given. The list call has no onStart, so it raises no
        // progress indicator, but it still hides one in onFinish.
        model.getCollectList(type, pageNum, new JsonCallback<ResponseData<PageInfo<CollectInfo>>>(new TypeToken<ResponseData<PageInfo<CollectInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<CollectInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showCollectList(responseData.getResult());
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                if (isAttach) {
                    // Errors here only show the message and leave hiding the progress to onFinish.
                    view.showError(errMsg);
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
    public void deleteCollect(String collectId) {
        model.deleteCollect(collectId, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // The whole ResponseData, not getResult, is passed on, so the view
                        // receives the success flag and message together with any payload.
                        view.showDeleteCollect(responseData);
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                if (isAttach) {
                    view.showError(errMsg);
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("删除中...");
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
