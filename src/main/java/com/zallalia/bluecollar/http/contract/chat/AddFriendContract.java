package com.zallalia.bluecollar.http.contract.chat;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.ChatModel;

public interface AddFriendContract {
    interface View extends BaseView {
        void handelAddSuccess(String username);
    }

    abstract class Presenter extends BasePresenter<View, ChatModel> {

        public Presenter(View view, ChatModel model) {
            super(view, model);
        }

        /**
         * Takes the target username, a request message and a remark. handelAddSuccess receives a
         * username.
         */
        public abstract void addFriend(String username, String message, String remark);
    }
}
