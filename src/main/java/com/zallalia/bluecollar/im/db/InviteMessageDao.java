/*
 * Data access object for friend and group invitation records and their unread counter. It keeps no
 * state of its own: every method forwards to the EMDBManager singleton. The table and column name
 * constants are package-visible for code in this package, except the status column, which is
 * public.
 */
package com.zallalia.bluecollar.im.db;

import android.content.ContentValues;
import android.content.Context;

import com.zallalia.bluecollar.data.message.InviteMessage;

import java.util.List;

public class InviteMessageDao {
    static final String TABLE_NAME = "new_friends_msgs";
    static final String COLUMN_NAME_ID = "id";
    static final String COLUMN_NAME_AVATAR = "headerImg";
    static final String COLUMN_NAME_INVITER = "inviter";
    static final String COLUMN_NAME_INVITER_NAME = "inviterName";
    static final String COLUMN_NAME_GROUP_ID = "groupid";
    static final String COLUMN_NAME_GROUP_NAME = "groupname";
    static final String COLUMN_NAME_REASON = "reason";

    /**
     * 邀请信息的状态
     */
    public static final String COLUMN_NAME_STATUS = "status";
    static final String COLUMN_NAME_ISINVITEFROMME = "isInviteFromMe";
    /**
     * 时间
     */
    static final String COLUMN_NAME_TIME = "time";
    /**
     * 群聊邀请人
     */
    static final String COLUMN_NAME_GROUPINVITER = "groupinviter";
    /**
     * 群聊邀请人名称
     */
    static final String COLUMN_NAME_GROUPINVITER_NAME = "groupinviterName";
    /**
     * 未读消息数
     */
    static final String COLUMN_NAME_UNREAD_MSG_COUNT = "unreadMsgCount";

    /**
     * The context is ignored, so instances are interchangeable and cheap to create.
     */
    public InviteMessageDao(Context context) {
    }

    /**
     * 保存好友邀请或者群邀请消息
     *
     * @param message
     */
    public Integer saveMessage(InviteMessage message) {
        // Passes on the Integer from EMDBManager.saveMessage unchanged.
        return EMDBManager.getInstance().saveMessage(message);
    }

    /**
     * update message
     *
     * @param msgId
     * @param values
     */
    public void updateMessage(int msgId, ContentValues values) {
        // Targets one record by its numeric id; the String overload below targets records by
        // sender username instead.
        EMDBManager.getInstance().updateMessage(msgId, values);
    }

    /**
     * update message by message from
     *
     * @param username
     */
    public void updateMessage(String username, ContentValues values) {
        EMDBManager.getInstance().updateMessage(username, values);
    }

    /**
     * get messges
     *
     * @return
     */
    public List<InviteMessage> getMessagesList() {
        return EMDBManager.getInstance().getMessagesList();
    }

    /**
     * delete invite message by from
     *
     * @param from 此邀请好友的user id
     */
    public void deleteMessage(String from) {
        // Removal is keyed by the sender's user id, not by record id.
        EMDBManager.getInstance().deleteMessage(from);
    }

    /**
     * 获取未读消息数量
     *
     * @return
     */
    public int getUnreadMessagesCount() {
        // The unread count is EMDBManager's notify count, and saveUnreadMessageCount writes that
        // same value.
        return EMDBManager.getInstance().getUnreadNotifyCount();
    }

    /**
     * save unread message count
     *
     * @param count
     */
    public void saveUnreadMessageCount(int count) {
        EMDBManager.getInstance().setUnreadNotifyCount(count);
    }
}
