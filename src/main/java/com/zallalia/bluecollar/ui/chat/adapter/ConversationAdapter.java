package com.zallalia.bluecollar.ui.chat.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cdsp.android.glide.GlideShowImageUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.EMGroupInfo;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.im.EMClientHelper;

import java.util.Date;
import java.util.List;

/**
 * 会话列表适配器
 */
public class ConversationAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {

    public ConversationAdapter(int layoutResId, @Nullable List<EMConversation> data) {
        super(layoutResId, data);
    }

    /**
     * Group rows take the avatar from the app's group info and the name from the SDK group. They
     * fall back to the default group avatar and the conversation id. Single chats take both from
     * EaseUserUtils.
     */
    @Override
    protected void convert(BaseViewHolder helper, EMConversation item) {

        String username = item.conversationId();

        ImageView ivAvatar = helper.getView(R.id.headerImg);
        TextView tvName = helper.getView(R.id.tv_user_name);

        if (item.isGroup()) {
            String groupId = item.conversationId();
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            EMGroupInfo groupInfo = EMClientHelper.getInstance().getGroupList().get(groupId);
            if (groupInfo != null) {
                GlideShowImageUtils.displayNetImage(mContext, HostConfig.getPicUrl() + groupInfo.getHeaderImg(), ivAvatar, R.mipmap.iv_error, 8);
            } else {
                ivAvatar.setImageResource(R.mipmap.ic_default_group_avatar);
            }
            tvName.setText(group != null ? group.getGroupName() : username);

        } else {
            EaseUser user = EaseUserUtils.getUserInfo(username);
            // For a user with no info, the avatar and name views are left untouched.
            if (user != null) {
                GlideShowImageUtils.displayNetImage(mContext, HostConfig.getPicUrl() + user.getHeaderImg(), ivAvatar, R.mipmap.iv_error, 8);
                EaseUserUtils.setUserNick(username, tvName);
            }

        }

        // 显示未读消息标识
        helper.setVisible(R.id.unread_msg, item.getUnreadMsgCount() > 0);
        // Message text and time are set only when the conversation has messages. An empty
        // conversation does not touch these views.
        if (item.getAllMsgCount() != 0) {
            EMMessage lastMessage = item.getLastMessage();
            // 显示最新一条消息内容
            TextView tvMessage = helper.getView(R.id.tv_last_message);
            // The digest text summarises the message by type. EaseSmileUtils turns emoji codes
            // into image spans, which is why SPANNABLE is used.
            tvMessage.setText(EaseSmileUtils.getSmiledText(mContext, EaseCommonUtils.getMessageDigest(lastMessage, mContext)),
                    TextView.BufferType.SPANNABLE);
            // 显示最新一条消息的时间
            String lastMsgTime = DateUtils.getTimestampString(new Date(lastMessage.getMsgTime()));
            helper.setText(R.id.tv_message_time, lastMsgTime);
        }

        // Clicks on the row body and on the delete button go to the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.layout_conversation).addOnClickListener(R.id.tv_delete);
    }
}
