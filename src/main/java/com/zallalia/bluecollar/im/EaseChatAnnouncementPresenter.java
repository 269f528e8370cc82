/*
 * Supplies the chat list with a presenter whose rows are EaseChatRowAnnouncement views, built from
 * the context, message, position and adapter that the base presenter passes in.
 */
package com.zallalia.bluecollar.im;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatAnnouncementPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowAnnouncement(cxt, message, position, adapter);
    }
}
