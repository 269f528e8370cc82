/*
 * Adds a chat friend by mobile number through up to three chained asynchronous requests.
 * ChatModel.verifyFriendPhone resolves the number to an EaseUser. ChatModel.addFriend then sends a
 * request to that user's username with the given reason. If a memo name was given,
 * ChatModel.saveFriendMemo stores it against the mobile number. Each request starts only from the
 * previous one's success callback, so a failure at any step ends the chain with an error on the
 * view. The progress message shown when verification starts stays up across the chain. The failure
 * handlers and the memo save's onFinish hide it.
 */
package com.zallalia.bluecollar.http.presenter.chat;

import android.text.TextUtils;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.domain.EaseUser;
import com.zallalia.bluecollar.http.callback.EaseMobCallback;
import com.zallalia.bluecollar.http.contract.chat.AddFriendContract;
import com.zallalia.bluecollar.http.model.ChatModel;
import com.zallalia.bluecollar.im.EMClientHelper;

public class AddFriendPresenter extends AddFriendContract.Presenter {

    public AddFriendPresenter(AddFriendContract.View view, ChatModel model) {
        super(view, model);
    }

    @Override
    public void addFriend(final String mobile, final String memoName, final String reason) {
        // The anonymous TypeToken subclass keeps the full generic type ResponseData<EaseUser> at
        // runtime, which type erasure would otherwise drop.
        model.verifyFriendPhone(mobile, new JsonCallback<ResponseData<EaseUser>>(new
                TypeToken<ResponseData<EaseUser>>() {
                }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                    view.hideProgress();
                }
            }

            @Override
            public void onSuccess(ResponseData<EaseUser> data) {
                if (isAttach) {
                    // A delivered response can still report a business failure; in that case the
                    // else branch shows its errmsg and hides the progress.
                    if (data.isSuccess()) {
                        final String username = data.getResult().getUsername();
                        // An existing friend is caught locally before any request goes out. It is
                        // routed through this callback's own onError with code -1, so it shows the
                        // message and hides the progress just as a server error would.
                        if (EMClientHelper.getInstance().isFriend(username)) {
                            onError(-1, "已经是好友，不能再添加为好友！");
                        } else {
                            // The request goes to the username that verification returned, not to
                            // the mobile number the user typed.
                            model.addFriend(username, reason, new EaseMobCallback() {
                                @Override
                                public void onSuccess() {
                                    // TextUtils.isEmpty is true for both null and "", so a missing
                                    // memo skips the memo request and reports success at once.
                                    if (TextUtils.isEmpty(memoName)) {
                                        view.handelAddSuccess(username);
                                    } else {
                                        // The memo is keyed by the mobile number, while the
                                        // success report below still carries the username.
                                        model.saveFriendMemo(mobile, memoName, new JsonCallback<ResponseData>(new
                                                TypeToken<ResponseData>() {
                                                }) {
                                            @Override
                                            public void onSuccess(ResponseData data) {
                                                if (isAttach) {
                                                    if (data.isSuccess()) {
                                                        view.handelAddSuccess(username);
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

                                            // onFinish hides the progress whatever the memo save's
                                            // outcome, so the success and error handlers above
                                            // only report.
                                            @Override
                                            public void onFinish() {
                                                if (isAttach) {
                                                    view.hideProgress();
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onError(String errorMessage) {
                                    if (isAttach) {
                                        view.showError(errorMessage);
                                        view.hideProgress();
                                    }
                                }

                                // Nothing is needed here because the verification step's onStart
                                // has already shown the progress.
                                @Override
                                public void onStart() {

                                }
                            });
                        }
                    } else {
                        view.showError(data.getErrmsg());
                        view.hideProgress();
                    }
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在添加中...");
                }
            }
        });
    }

}
