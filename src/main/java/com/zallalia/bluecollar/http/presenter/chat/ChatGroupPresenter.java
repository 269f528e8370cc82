/*
 * Manages group chats for a view. It creates groups and edits a group's name or description
 * through the Hyphenate EMClient group manager, and it prepares, uploads and saves a group avatar.
 * Each group-manager call is wrapped in an RxJava Observable that runs on a new thread, and its
 * results are observed on the Android main thread before the view is touched. The avatar steps
 * form a sequence: compressPic shrinks the picture with Luban, uploadGroupAvatar sends a file
 * through CommonModel, and saveGroupAvatar stores an image value for the group through ChatModel.
 * Each step reports to the view instead of calling the next one, so the caller decides the order.
 */
package com.zallalia.bluecollar.http.presenter.chat;

import android.content.Context;
import android.text.TextUtils;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.UploadSingleInfo;
import com.zallalia.bluecollar.http.contract.chat.ChatGroupContract;
import com.zallalia.bluecollar.http.model.ChatModel;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ChatGroupPresenter extends ChatGroupContract.Presenter {

    public ChatGroupPresenter(ChatGroupContract.View view, ChatModel model) {
        super(view, model);
    }

    @Override
    public void createGroup(final String groupName, final String groupDesc, final String[] allMembers) {
        // The Observable emits the created group once and then completes, or it emits an error
        // when the SDK throws a HyphenateException. None of this runs until subscribe is called at
        // the end of the chain.
        Observable.create(new ObservableOnSubscribe<EMGroup>() {
            @Override
            public void subscribe(ObservableEmitter<EMGroup> e) throws Exception {
                EMGroupOptions option = new EMGroupOptions();
                // The options cap the group at 200 members, turn off invite confirmation and,
                // below, choose the private style whose name says that members can invite others.
                option.maxUsers = 200;
                option.inviteNeedConfirm = false;
                String username = EMClient.getInstance().getCurrentUser();
                EaseUser user = EaseUserUtils.getUserInfo(username);
                // The name defaults to "" so that a current user with no cached profile still
                // produces a reason string; in that case the fixed invitation text follows the
                // empty name directly.
                String name = "";
                if (user != null) {
                    name = user.getName();
                }
                String reason = name + "邀你加入群；" + groupName;
                option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                try {
                    EMGroup group = EMClient.getInstance().groupManager().createGroup(groupName, groupDesc,
                            allMembers, reason, option);
                    e.onNext(group);
                    e.onComplete();
                } catch (HyphenateException exception) {
                    e.onError(exception);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                Observer<EMGroup>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isAttach) {
                            view.showProgress("正在创建中...");
                        }
                    }

                    @Override
                    public void onNext(EMGroup group) {
                        if (isAttach) {
                            view.handelCreateSuccess(group);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAttach) {
                            view.hideProgress();
                            // The error text is a fixed prefix followed by the exception's own
                            // message.
                            String errMessage = "创建群组失败：" + e.getMessage();
                            view.showError(errMessage);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends only the fields whose values changed. If neither changed, no SDK call is made, but
     * onNext still fires and the view receives handleEditSuccess.
     */
    public void editGroup(final String groupId, final String oldName, final String oldDesc, final String
            groupName, final String groupDesc) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    // TextUtils.equals treats two nulls as equal. The name is changed before the
                    // description, so if the description call throws, the new name is already
                    // applied even though an error is reported.
                    if (!TextUtils.equals(oldName, groupName)) {
                        EMClient.getInstance().groupManager().changeGroupName(groupId, groupName);
                    }
                    if (!TextUtils.equals(oldDesc, groupDesc)) {
                        EMClient.getInstance().groupManager().changeGroupDescription(groupId, groupDesc);
                    }
                    // The emitted 1 carries no data; it only signals the observer's onNext.
                    emitter.onNext(1);
                } catch (HyphenateException e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (isAttach) {
                            view.showProgress("正在修改中...");
                        }
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (isAttach) {
                            view.handleEditSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isAttach) {
                            view.hideProgress();
                            String errMessage = "修改群组信息失败：" + e.getMessage();
                            view.showError(errMessage);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void compressPic(Context mContext, String filePath) {
        // When the cache folder is missing, Luban is never called and the view gets the same
        // error, hidden progress and handleCompressFail that a compression failure produces.
        if (FileUtil.isFolderExists(Consts.Cache.SDCardRoot)) {
            // launch() starts the compression, and the result arrives only through the listener
            // below, which writes its output into the cache root.
            Luban.with(mContext).load(filePath)
                    .ignoreBy(100)//小于100kb不压缩
                    .setTargetDir(Consts.Cache.SDCardRoot)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (isAttach) {
                                view.handleCompressSuccess(file);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isAttach) {
                                view.showError("头像图片处理失败,请稍后重新上传");
                                view.hideProgress();
                                // handleCompressFail comes after the progress is hidden, so the
                                // view can reset its avatar state.
                                view.handleCompressFail();
                            }
                        }
                    }).launch();
        } else {
            if (isAttach) {
                view.showError("头像文件打开失败，请稍后重新上传");
                view.hideProgress();
                view.handleCompressFail();
            }
        }
    }

    /**
     * Uses a new CommonModel from newInstance instead of the presenter's ChatModel, and passes
     * folderName and isMark through unchanged.
     */
    public void uploadGroupAvatar(File file, String folderName, boolean isMark) {
        CommonModel commonModel = CommonModel.newInstance();
        commonModel.uploadSinglePublic(file, folderName, isMark, new JsonCallback<UploadSingleInfo>
                (new TypeToken<UploadSingleInfo>() {
                }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg + ",请稍后重新上传头像");
                    view.hideProgress();
                }
            }

            @Override
            public void onSuccess(UploadSingleInfo data) {
                if (isAttach) {
                    // Success needs a non-null body with code 0. Any other result shows getMsg
                    // plus the retry hint; for a null body the text starts directly with the hint,
                    // such as ",请稍后重新上传头像".
                    if (data != null && data.getCode() == 0) {
                        view.handleUploadSuccess(data.getResult());
                    } else {
                        view.showError((data != null ? data.getMsg() : "") + ",请稍后重新上传头像");
                        view.hideProgress();
                    }
                }
            }
        });
    }

    @Override
    public void saveGroupAvatar(String groupId, String headerImg) {
        // Business failures and transport errors show their message with the same retry suffix,
        // and onFinish hides the progress after either outcome.
        model.saveGroupAvatar(groupId, headerImg, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.handleSaveAvatarSuccess();
                    } else {
                        view.showError(data.getErrmsg() + ",请稍后重新上传头像");
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg + ",请稍后重新上传头像");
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
