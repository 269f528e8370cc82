/*
 * Chat screen for one conversation with a user or a group, built on the chat SDK's client. Callers
 * open it through startSingle or startGroup, which put the target id and chat type in the Intent.
 * initUI reads them and builds the adapter; initData loads the stored conversation and registers
 * this screen as a message listener, which onDestroy removes. Only text and location messages are
 * listed, whether loaded, received or sent, and each send or matching arrival scrolls to the
 * newest message. The group title is refreshed in onResume.
 */
package com.zallalia.bluecollar.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.EaseSelectMapDialog;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面：单聊传对方用户名，群聊传群组 id；显示会话中的文字和位置消息，自己发出的在右侧
 */
public class ChatActivity extends BaseActivity implements EMMessageListener {

    /**
     * Request code for picking a location. onActivityResult accepts a result only when it carries
     * this code.
     */
    private static final int REQUEST_CODE_LOCATION = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;
    @BindView(R.id.edit_message)
    EditText editMessage;

    /**
     * User name for single chats or group id for group chats. It is also the conversation id that
     * incoming messages are matched against.
     */
    private String mToChatId;
    private boolean mIsGroup;
    private EMConversation mConversation;
    private MessageAdapter mAdapter;

    public static void startSingle(Context context, String username) {
        start(context, username, EaseConstant.CHATTYPE_SINGLE);
    }

    public static void startGroup(Context context, String groupId) {
        start(context, groupId, EaseConstant.CHATTYPE_GROUP);
    }

    private static void start(Context context, String toChatId, int chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EaseConstant.EXTRA_USER_ID, toChatId);
        intent.putExtra(EaseConstant.EXTRA_CHAT_TYPE, chatType);
        // A Context that is not an Activity has no task to start into, so the new-task flag is
        // required there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Triggers the base class's binding, after which initUI and then initData run, so the
        // adapter exists before messages are loaded.
        setContentView(R.layout.activity_chat);
    }

    @Override
    protected void initUI() {
        mToChatId = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
        // A missing chat-type extra falls back to single chat.
        mIsGroup = getIntent().getIntExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE) == EaseConstant.CHATTYPE_GROUP;
        if (mIsGroup) {
            // 群聊标题栏进入群详情
            tvRight.setVisibility(View.VISIBLE);
        } else {
            EaseUserUtils.setUserNick(mToChatId, tvTitle);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short message list aligned to the bottom.
        layoutManager.setStackFromEnd(true);
        rvMessageList.setLayoutManager(layoutManager);
        rvMessageList.setAdapter(mAdapter = new MessageAdapter(mIsGroup));
        // 点击位置消息，选择地图应用打开该位置
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            EMMessage message = mAdapter.getItem(position);
            if (message != null && message.getBody() instanceof EMLocationMessageBody) {
                EMLocationMessageBody body = (EMLocationMessageBody) message.getBody();
                new EaseSelectMapDialog(this, body.getLatitude(), body.getLongitude(), body.getBuildingName()).showDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 群名可能在群详情里改过
        if (mIsGroup) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(mToChatId);
            // Falls back to the raw group id when the group is not in the local group list.
            tvTitle.setText(group != null ? group.getGroupName() : mToChatId);
        }
    }

    @Override
    protected void initData() {
        // The last argument asks for the conversation to be created when none exists. The result
        // is still checked for null before use.
        mConversation = EMClient.getInstance().chatManager().getConversation(mToChatId,
                mIsGroup ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        if (mConversation != null) {
            mConversation.markAllMessagesAsRead();
            for (EMMessage message : mConversation.getAllMessages()) {
                if (isShown(message)) {
                    mAdapter.addData(message);
                }
            }
            scrollToBottom();
        }
        // Registered after the history has been added, so incoming messages are appended behind
        // it.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_send, R.id.tv_right, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                sendTextMessage();
                break;
            case R.id.tv_right:
                GroupDetailActivity.start(this, mToChatId);
                break;
            case R.id.tv_location:
                startActivityForResult(new Intent(this, LocationMapActivity.class), REQUEST_CODE_LOCATION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a null Intent sends nothing. Missing
        // coordinates default to 0.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_LOCATION && data != null) {
            // 发送在地图上选中的位置
            sendMessage(EMMessage.createLocationSendMessage(data.getDoubleExtra(LocationMapActivity.LOCATION_LATITUDE, 0),
                    data.getDoubleExtra(LocationMapActivity.LOCATION_LONGITUDE, 0), data.getStringExtra("address"),
                    data.getStringExtra("poiName"), mToChatId));
        }
    }

    private static boolean isShown(EMMessage message) {
        // convert casts every non-location body to a text body, so this filter must admit no other
        // message types.
        return message.getType() == EMMessage.Type.TXT || message.getType() == EMMessage.Type.LOCATION;
    }

    private void sendTextMessage() {
        // Trimmed, so input made only of spaces counts as empty.
        String content = editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showError("请输入消息内容");
            return;
        }
        sendMessage(EMMessage.createTxtSendMessage(content, mToChatId));
        // The input is cleared only after a message has been handed to sendMessage.
        editMessage.setText("");
    }

    private void sendMessage(EMMessage message) {
        // The chat type is set before sending so that a group message goes to the group whose id
        // is mToChatId.
        if (mIsGroup) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        // Only failures are reported. The callback may arrive off the UI thread, hence
        // runOnUiThread.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(() -> showError("消息发送失败"));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        // The message is listed at once, before the send outcome is known. A later failure only
        // shows a toast and leaves the message in the list.
        mAdapter.addData(message);
        scrollToBottom();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // 监听可能在其他线程回调
        runOnUiThread(() -> {
            boolean received = false;
            for (EMMessage message : messages) {
                // Messages from other conversations are ignored by comparing each message's
                // conversation id with mToChatId.
                if (isShown(message) && TextUtils.equals(message.conversationId(), mToChatId)) {
                    mAdapter.addData(message);
                    received = true;
                }
            }
            if (received) {
                // Marked read only when at least one message was added, which keeps the open
                // conversation's unread count at zero.
                mConversation.markAllMessagesAsRead();
                scrollToBottom();
            }
        });
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    private void scrollToBottom() {
        // Guarded because an empty list would give position -1. With 5 items this scrolls to
        // position 4.
        if (mAdapter.getItemCount() > 0) {
            rvMessageList.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroy();
    }

    /**
     * Uses a single row layout that holds both bubbles and a sender line. isGroup decides whether
     * the sender line can appear.
     */
    private static class MessageAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {
        private final boolean isGroup;

        MessageAdapter(boolean isGroup) {
            super(R.layout.item_chat_message, new ArrayList<>());
            this.isGroup = isGroup;
        }

        @Override
        protected void convert(BaseViewHolder helper, EMMessage item) {
            // A message counts as the user's own when its direction is SEND.
            boolean isSelf = item.direct() == EMMessage.Direct.SEND;
            String text;
            if (item.getBody() instanceof EMLocationMessageBody) {
                EMLocationMessageBody body = (EMLocationMessageBody) item.getBody();
                // Building "Tower A" with address "1 Main St" gives "[位置] Tower A", a line break,
                // then "1 Main St". Without a building name, only the address follows the prefix.
                text = "[位置] " + (TextUtils.isEmpty(body.getBuildingName()) ? "" : body.getBuildingName() + "\n") + body.getAddress();
            } else {
                // Any other body is treated as text, and isShown keeps all other message types out
                // of the list.
                text = ((EMTextMessageBody) item.getBody()).getMessage();
            }
            // The same isSelf flag chooses which bubble is visible and which bubble receives the
            // text. The sender line appears only for other members' messages in a group.
            helper.setGone(R.id.tv_message_left, !isSelf)
                    .setGone(R.id.tv_message_right, isSelf)
                    .setGone(R.id.tv_message_from, isGroup && !isSelf)
                    .setText(isSelf ? R.id.tv_message_right : R.id.tv_message_left, text);
            // 群聊中显示对方的昵称
            if (isGroup && !isSelf) {
                EaseUserUtils.setUserNick(item.getFrom(), helper.getView(R.id.tv_message_from));
            }
        }
    }
}
