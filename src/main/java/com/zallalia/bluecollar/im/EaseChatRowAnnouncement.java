/*
 * Chat row for a group announcement: it inflates its own layout, then on setup shows the message's
 * announcement string attribute, or nothing when the attribute is missing.
 */
package com.zallalia.bluecollar.im;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zallalia.bluecollar.R;

/**
 * 聊天列表中的群公告消息，公告内容取自消息的 "announcement" 扩展字段
 */
public class EaseChatRowAnnouncement extends EaseChatRow {

    private TextView tvContent;

    public EaseChatRowAnnouncement(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.item_chat_announcement, this);
        // Looked up once at inflation so onSetUpView can fill it; inflation has to come first.
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    protected void onSetUpView() {
        // Defaults to an empty string when the message has no such attribute.
        tvContent.setText(message.getStringAttribute("announcement", ""));
    }
}
