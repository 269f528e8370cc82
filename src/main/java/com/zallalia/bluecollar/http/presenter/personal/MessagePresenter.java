/*
 * Lists a user's messages page by page and deletes single messages, both through PersonalModel,
 * reporting to the MessageContract view. The two requests are independent and keep no state in
 * this class, and each callback checks isAttach before every view call. Only deletion shows a
 * progress message, while both requests hide progress when finished.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.MessageInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.MessageContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class MessagePresenter extends MessageContract.Presenter {

    public MessagePresenter(MessageContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getMessageList(int pageNum) {
        // The list request overrides no onStart, so no loading message appears, but onFinish still
        // calls hideProgress. The page number goes to the model as given.
        model.getMessageList(pageNum, new JsonCallback<ResponseData<PageInfo<MessageInfo>>>(
                new TypeToken<ResponseData<PageInfo<MessageInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<MessageInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showMessageList(data.getResult());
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

    @Override
    public void deleteMessage(String id) {
        // Deletion reads no result body, so the reply is a raw ResponseData, and the id is passed
        // as given.
        model.deleteMessage(id, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在删除...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The view gets the response object, not the deleted id, so nothing here
                        // ties the reply back to a particular message.
                        view.showDeleteMessage(data);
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
