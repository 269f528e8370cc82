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
         * Takes the target mobile, a memo name and a request reason. handelAddSuccess receives a
         * username.
         */
        public abstract void addFriend(String mobile, String memoName, String reason);
    }
}
