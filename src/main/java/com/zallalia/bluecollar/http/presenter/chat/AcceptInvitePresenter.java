/*
 * Accepts a chat invitation through ChatModel and passes each callback stage to the view: a
 * progress message on start, then either a success report for the list position or an error
 * message, with the progress hidden in both cases. Every callback checks isAttach first, so
 * nothing reaches a detached view.
 */
package com.zallalia.bluecollar.http.presenter.chat;

import com.zallalia.bluecollar.data.message.InviteMessage;
import com.zallalia.bluecollar.http.callback.EaseMobCallback;
import com.zallalia.bluecollar.http.contract.chat.AcceptInviteContract;
import com.zallalia.bluecollar.http.model.ChatModel;

public class AcceptInvitePresenter extends AcceptInviteContract.Presenter {

    public AcceptInvitePresenter(AcceptInviteContract.View view, ChatModel model) {
        super(view, model);
    }

    @Override
    public void acceptInvitation(final InviteMessage msg, final int position) {
        model.acceptInvitation(msg, position, new EaseMobCallback() {
            @Override
            public void onSuccess() {
                if (isAttach) {
                    view.hideProgress();
                    // The position comes back unchanged, so the view can update the row that was
                    // accepted.
                    view.handelAcceptSuccess(position);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (isAttach) {
                    view.showError(errorMessage);
                    view.hideProgress();
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在同意中...");
                }
            }
        });
    }

}
