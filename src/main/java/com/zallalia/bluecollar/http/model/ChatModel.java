/*
 * Wraps the contact and group calls of the chat feature. Four methods post form parameters to
 * paths under getHost2 and hand their JsonCallback straight to HttpUtils. addFriend and
 * acceptInvitation instead call the EMClient contact manager on a new thread and report back on
 * the Android main thread through an EaseMobCallback. One instance is shared through newInstance
 * and holds no request state, so the calls need no particular order.
 */
package com.zallalia.bluecollar.http.model;

import cdsp.android.http.HttpUtils;
import cdsp.android.http.JsonCallback;
import cdsp.android.http.RequestParams;
import cdsp.android.model.BaseModel;

import com.hyphenate.chat.EMClient;
import com.zallalia.bluecollar.data.message.InviteMessage;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.http.callback.EaseMobCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChatModel extends BaseModel {
    // 验证用户手机号，是否能加为好友
    private static final String VERIFY_FRIEND_PHONE_URL = "easemob/checkAddFriend.do";
    // 保存备注
    private static final String SAVE_FRIEND_MEMO_URL = "easemob/addFriend.do";
    // 联系人列表
    private static final String CONTACT_LIST_URL = "easemob/userDetail.do";
    // 联系人详情
    private static final String CONTACT_INFO_URL = "easemob/detail.do";
    // 保存群头像
    private static final String SAVA_GROUP_AVATAR_URL = "easemob/addGroup.do";

    /**
     * The shared instance, created lazily by newInstance; the constructor is private so callers
     * cannot make others.
     */
    private static ChatModel model;

    private ChatModel() {
    }

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static ChatModel newInstance() {
        if (model == null) {
            model = new ChatModel();
        }

        return model;
    }

    /**
     * 验证用户手机号，是否能加为好友
     */
    public void verifyFriendPhone(String mobile, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        HttpUtils.post(HostConfig.getHost2() + VERIFY_FRIEND_PHONE_URL, params, VERIFY_FRIEND_PHONE_URL, callback);
    }

    /**
     * 添加好友
     */
    public void addFriend(final String username, final String reason, final EaseMobCallback callback) {
        // The contact call blocks, so it runs inside an Observable subscribed on a new thread,
        // while the result is observed on the main thread. Nothing is ever emitted through onNext;
        // only completion or an error matters.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    EMClient.getInstance().contactManager().addContact(username, reason);
                    // Completion is what the observer below turns into callback.onSuccess.
                    e.onComplete();
                } catch (Exception e1) {
                    e.onError(e1);
                    // Once onError has been emitted, the RxJava emitter is terminated and drops
                    // this onComplete, so the callback receives exactly one of onError or
                    // onSuccess.
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can return null, so the callback may receive a null
                        // message.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * 保存备注
     */
    public void saveFriendMemo(String mobile, String memoName, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("memoName", memoName);
        HttpUtils.post(HostConfig.getHost2() + SAVE_FRIEND_MEMO_URL, params, SAVE_FRIEND_MEMO_URL, callback);
    }

    /**
     * 同意添加好友
     */
    public void acceptInvitation(final InviteMessage message, final int position, final EaseMobCallback callback) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                try {
                    // Only an invitation still in BEINVITEED status is accepted. For any other
                    // status nothing is called, yet the finally block still completes, so the
                    // caller gets onSuccess.
                    if (message.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {
                        EMClient.getInstance().contactManager().acceptInvitation(message.getInviter());
                    }
                } catch (Exception e1) {
                    e.onError(e1);
                } finally {
                    // After an onError, this onComplete is dropped by the terminated emitter, so
                    // success is reported only when no exception was thrown.
                    e.onComplete();
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike addFriend, this method signals onStart to the callback before the
                        // contact call begins.
                        callback.onStart();
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        callback.onSuccess();
                    }
                });
    }

    /**
     * 获取联系人列表信息
     */
    public void getContactList(List<String> usernames, List<String> groupIds, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // Both lists go in as single parameter values under friendName and groupIds, one entry for
        // user names and one for group ids.
        params.put("friendName", usernames);
        params.put("groupIds", groupIds);
        HttpUtils.post(HostConfig.getHost2() + CONTACT_LIST_URL, params, CONTACT_LIST_URL, callback);
    }

    /**
     * 保存群聊头像
     */
    public void saveGroupAvatar(String groupId, String headerImg, JsonCallback callback) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("headerImg", headerImg);
        HttpUtils.post(HostConfig.getHost2() + SAVA_GROUP_AVATAR_URL, params, SAVA_GROUP_AVATAR_URL, callback);
    }

    /**
     * 获取用户详情
     */
    public void getContactInfo(String username, JsonCallback callback) {
        RequestParams params = new RequestParams();
        // The username is sent under the key "mobile", so callers must pass the phone number that
        // the other calls also send as mobile.
        params.put("mobile", username);
        HttpUtils.post(HostConfig.getHost2() + CONTACT_INFO_URL, params, CONTACT_INFO_URL, callback);
    }
}
