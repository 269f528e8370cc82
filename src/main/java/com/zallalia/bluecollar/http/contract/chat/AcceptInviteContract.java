/*
 * Pairs a chat view with a presenter over ChatModel: acceptInvitation takes an InviteMessage and
 * an int position, and the view's success callback takes an int position as well.
 */
package com.zallalia.bluecollar.http.contract.chat;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.message.InviteMessage;
import com.zallalia.bluecollar.http.model.ChatModel;

public interface AcceptInviteContract {
    interface View extends BaseView {
        void handelAcceptSuccess(int position);
    }

    abstract class Presenter extends BasePresenter<View, ChatModel> {

        public Presenter(View view, ChatModel model) {
            super(view, model);
        }

        public abstract void acceptInvitation(InviteMessage inviteMessage, int position);
    }
}
