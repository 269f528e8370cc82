/*
 * Chat tab with header entries for group chats, friend applications and the address book, above a
 * list of local IM conversations sorted by last activity, newest first. initData builds the
 * two-item header menu and sends the ids of every user and group conversation that has messages to
 * the server, merging the returned profiles into EMClientHelper's shared user and group maps
 * before notifying the adapter. onResume calls refresh, which updates the unread-invite marker and
 * replaces the adapter data with a freshly sorted snapshot. Header clicks require an IM login and
 * attempt a relogin with the stored credentials when there is none. Deleting a row runs on a
 * background thread, then removes that conversation's invite messages, closes the swipe menu and
 * refreshes the list.
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;
import cdsp.android.logging.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.HeaderMenuEntity;
import com.zallalia.bluecollar.data.info.EMContactInfo;
import com.zallalia.bluecollar.data.info.EMGroupInfo;
import com.zallalia.bluecollar.http.model.ChatModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.im.db.InviteMessageDao;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.chat.adapter.ConversationAdapter;
import com.zallalia.bluecollar.ui.common.adapter.HeaderMenuAdapter;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 消息、群聊、通讯录
 */

public class ChatConversationFragment extends BaseFragment {
    public static final String TAG = ChatConversationFragment.class.getName();

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.layout_chat_group)
    RelativeLayout layoutChatGroup;
    @BindView(R.id.iv_new_invite)
    ImageView ivNewInvite;
    @BindView(R.id.layout_chat_apply_for)
    RelativeLayout layoutChatApplyFor;
    @BindView(R.id.layout_chat_address_book)
    RelativeLayout layoutChatAddressBook;
    @BindView(R.id.rv_conversation_list)
    RecyclerView rvConversationList;

    /**
     * Created on the first refreshInvite and reused on every later refresh.
     */
    private InviteMessageDao inviteMessageDao;
    private ConversationAdapter mConvListAdapter;
    /**
     * The swipe row whose delete button was tapped last; onNext of the delete flow closes it once
     * removal succeeds.
     */
    private SwipeMenuLayout menuLayout;

    /**
     * Backing list given to the adapter at construction; later refreshes swap the adapter's data
     * through replaceData instead of editing this list.
     */
    private List<EMConversation> mConvList = new ArrayList<>();
    /**
     * Order matters: index 0 is add friend and index 1 is create group, matching the positions
     * checked in onClicked's popup listener.
     */
    private List<HeaderMenuEntity> menuEntities = new LinkedList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_conversation, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a chat or the applications screen shows current
        // ordering and invite state. It relies on mConvListAdapter, which is created in initUI.
        refresh();
    }

    @Override
    protected void initUI() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("聊天");
        ivRight.setImageResource(R.mipmap.ic_title_add);
        // 设置消息列表适配器
        mConvListAdapter = new ConversationAdapter(R.layout.item_conversation_list, mConvList);
        rvConversationList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvConversationList.setAdapter(mConvListAdapter);

        // Two child views are handled: the whole row opens the conversation, and the delete button
        // removes it.
        mConvListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EMConversation conversation = (EMConversation) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.layout_conversation:// 整个item用于开启会话
                        if (conversation != null) {
                            String username = conversation.conversationId();
                            // The same conversationId is opened as a group id or as a single-chat
                            // username, depending on isGroup.
                            if (conversation.isGroup()) {
                                ChatActivity.startGroup(getActivity(), username);
                            } else {
                                ChatActivity.startSingle(getActivity(), username);
                            }
                        }
                        break;
                    case R.id.tv_delete:
                        if (conversation != null) {
                            deleteConversation(conversation);
                            // The delete button's parent is taken to be the swipe row. Deletion
                            // results arrive through a post to the main thread, and this handler
                            // is already on that thread, so this assignment finishes before onNext
                            // reads menuLayout.
                            menuLayout = (SwipeMenuLayout) view.getParent();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Cleared first so that calling initData again does not duplicate the two menu entries.
        menuEntities.clear();
        menuEntities.add(new HeaderMenuEntity(0, "添加好友"));
        menuEntities.add(new HeaderMenuEntity(0, "创建群聊"));
        // 更新会话信息
        initConversation();
    }

    /**
     * Asks the server for display data about everyone in the local conversations; the list itself
     * is rebuilt separately by refreshList.
     */
    private void initConversation() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        final List<String> userList = new ArrayList<>();
        final List<String> groupList = new ArrayList<>();
        showProgress("正在加载会话...");
        // The map's lock is held while iterating, as in loadConversationList, so the id lists come
        // from one consistent pass.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages are left out of the request entirely.
                if (conversation.getAllMessages().size() != 0) {
                    // 会话分组
                    if (conversation.isGroup()) {
                        groupList.add(conversation.conversationId());
                    } else {
                        userList.add(conversation.conversationId());
                    }
                }
            }
        }
        // User and group ids go out in one request; either list may be empty.
        ChatModel.newInstance().getContactList(userList, groupList,
                new JsonCallback<ResponseData<EMContactInfo>>(new TypeToken<ResponseData<EMContactInfo>>() {
                }) {
                    @Override
                    public void onSuccess(ResponseData<EMContactInfo> data) {
                        if (data.isSuccess()) {
                            EMContactInfo contactInfo = data.getResult();
                            Map<String, EaseUser> localUserList = EMClientHelper.getInstance().getUserList();
                            Map<String, EMGroupInfo> localGroupList = EMClientHelper.getInstance().getGroupList();

                            List<EaseUser> friends = contactInfo.getFriends();
                            // put replaces any cached entry with the same key, so server data
                            // wins, while cached entries the server does not return are kept.
                            for (EaseUser friend : friends) {
                                localUserList.put(friend.getUsername(), friend);
                            }

                            List<EMGroupInfo> groups = contactInfo.getGroups();
                            for (EMGroupInfo group : groups) {
                                localGroupList.put(group.getGroupId(), group);
                            }
                            // The adapter is redrawn only when it already has rows; an empty list
                            // has nothing that could show the new names.
                            if (mConvListAdapter.getData().size() > 0) {
                                mConvListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // Failures are only logged, with no message to the user; onFinish still
                        // closes the progress dialog.
                        Logger.e("获取服务失败" + errCode + " -- " + errMsg);
                    }

                    @Override
                    public void onFinish() {
                        hideProgress();
                    }
                });
    }

    @OnClick({R.id.iv_right, R.id.layout_chat_group, R.id.layout_chat_apply_for, R.id.layout_chat_address_book})
    public void onViewClicked(View view) {
        // When logged in, the click is handled at once; otherwise a login is attempted first and
        // the click is replayed on success.
        if (EMClientHelper.getInstance().isLoggedIn()) {
            onClicked(view.getId());
        } else {
            // 尝试重新登录
            String username = EMClientHelper.getInstance().getCurrentUserName();
            String password = EMClientHelper.getInstance().getCurrentUserPwd();
            // The error is shown only when both username and password are empty; if either one is
            // present, a login is still tried.
            if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
                showError("获取服务失败,请检查网络或稍后再试");
            } else {
                showProgress("正在获取服务中...");
                PersonalModel.newInstance().doLoginEM(username, password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // The login callback switches to the UI thread before touching the
                        // progress dialog or starting screens.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                onClicked(view.getId());
                            }
                        });
                    }

                    @Override
                    public void onError(int errCode, final String errMsg) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                showError(errMsg);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String message) {

                    }
                });
            }
        }
    }

    /**
     * Dispatches header clicks after the login check; positions 0 and 1 in the popup map to the
     * first and second entries of menuEntities.
     */
    private void onClicked(int id) {
        switch (id) {
            case R.id.iv_right:
                HeaderMenuAdapter.OnItemClickListener onClickListener = new HeaderMenuAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                            startActivity(intent);
                        } else if (position == 1) {
                            Intent intent = new Intent(getActivity(), NewGroupActivity.class);
                            startActivity(intent);
                        }
                    }
                };
                PopupWindowUtils.newInstance(getActivity()).showHeaderMenu(ivRight, menuEntities, onClickListener);
                break;
            case R.id.layout_chat_group:// 群聊列表
                Intent groupIntent = new Intent(getActivity(), GroupListActivity.class);
                startActivity(groupIntent);
                break;
            case R.id.layout_chat_apply_for:// 申请与通知
                Intent inviteIntent = new Intent(getActivity(), NewInviteMsgActivity.class);
                startActivity(inviteIntent);
                break;
            case R.id.layout_chat_address_book:// 通讯录
                Intent contactIntent = new Intent(getActivity(), ContactListActivity.class);
                startActivity(contactIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Invite marker first, then the conversation list; refreshList needs the adapter from initUI.
     */
    public void refresh() {
        refreshInvite();
        refreshList();
    }

    /* 刷新联系人邀请 */
    private void refreshInvite() {
        if (inviteMessageDao == null) {
            inviteMessageDao = new InviteMessageDao(getActivity());
        }
        // INVISIBLE rather than GONE keeps the marker's space, so the header layout does not shift
        // when it toggles.
        if (inviteMessageDao.getUnreadMessagesCount() > 0) {
            ivNewInvite.setVisibility(View.VISIBLE);
        } else {
            ivNewInvite.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新消息列表
     */
    public void refreshList() {
        // Replaces the adapter's data with a new sorted snapshot on every call instead of patching
        // individual rows.
        mConvListAdapter.replaceData(loadConversationList());
    }

    /**
     * 获取会话列表
     *
     * @return 按最后一条消息时间倒序排列的会话列表
     */
    protected List<EMConversation> loadConversationList() {
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // 在同步块中记下每个会话的时间，排序时不再读取会话；没有消息的会话以当前时间排序
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    // A conversation with messages is keyed by the time of its last message.
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                } else {
                    // Empty conversations are keyed by the current time, so they sort ahead of the
                    // others: for keys 1000 and now=5000, the empty one comes first.
                    sortList.add(new Pair<>(System.currentTimeMillis(), conversation));
                }
            }
        }
        // If sorting throws, the trace is printed and the list keeps map iteration order rather
        // than failing the refresh.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     *
     * @param conversationList 列表
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // The order is descending: with keys 100 and 200, compare(100, 200) returns 1, so 200
        // comes first. Equal keys return 0, and Collections.sort is stable, so ties keep their
        // collected order.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Long.equals compares the boxed values, so equal timestamps count as ties even
                // when they are different objects.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    /**
     * 删除会话（本地）
     */
    private void deleteConversation(final EMConversation conversation) {
        // For group chats, the group is also removed from the @-me tracking so that it no longer
        // counts as mentioning the user.
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(conversation.conversationId());
        }
        // The SDK deletion runs on a new thread, and every observer callback runs on the main
        // thread, where views may be touched.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                boolean isDelete = EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), false);
                // Success emits 1 and completes; failure emits an error, and the onComplete that
                // follows it is ignored by RxJava.
                if (isDelete) {
                    emitter.onNext(1);
                } else {
                    emitter.onError(new Exception());
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The progress dialog opened at subscription is closed by either
                        // onComplete or onError.
                        showProgress("正在移除中...");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        if (integer == 1) {
                            // Invite messages stored under this conversation id are removed too,
                            // so the invite marker and lists stay consistent after refresh.
                            InviteMessageDao inviteMessageDao = new InviteMessageDao(getActivity());
                            inviteMessageDao.deleteMessage(conversation.conversationId());
                        }
                        // Closes the swipe row recorded when delete was tapped.
                        menuLayout.quickClose();
                        refresh();
                        // 更新未读消息
                        ((MainActivity) getActivity()).updateUnreadLabel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError 之后不会再回调 onComplete
                        hideProgress();
                        showError("删除会话失败");
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}
