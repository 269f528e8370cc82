/*
 * Pairs a paged message list with deletion. getMessageList takes a page number and the View
 * receives a PageInfo of MessageInfo, while deleteMessage takes a string id and the View receives
 * the raw ResponseData in showDeleteMessage.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.MessageInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface MessageContract {

    interface View extends BaseView {
        void showMessageList(PageInfo<MessageInfo> messageList);

        void showDeleteMessage(ResponseData responseData);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void getMessageList(int pageNum);

        public abstract void deleteMessage(String id);
    }
}
