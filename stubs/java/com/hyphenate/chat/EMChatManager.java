// Stand-in for the chat SDK's EMChatManager (not served): every account's conversations, kept in memory for the life of
// the process; a sent message also lands, unread, with the user or group members it is sent to.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> accounts = new HashMap<>();
    // The logged-in user's conversations; callers lock on this map while they iterate it.
    private volatile Map<String, EMConversation> conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(conversations, id, type, createIfNotExists);
    }

    private static EMConversation conversation(Map<String, EMConversation> conversations, String id,
                                               EMConversation.EMConversationType type, boolean createIfNotExists) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && createIfNotExists && id != null) {
                conversation = new EMConversation(id, type != null ? type : EMConversation.EMConversationType.Chat);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public int getUnreadMessageCount() {
        int count = 0;
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    public void markAllConversationsAsRead() {
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                conversation.markAllMessagesAsRead();
            }
        }
    }

    /** Stores the message in its conversation, then reports it delivered: there is no server to wait for. */
    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getCallback();
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null || message.getTo() == null) {
            message.setStatus(EMMessage.Status.FAIL);
            if (callback != null) {
                callback.onError(user == null ? EMError.USER_NOT_LOGIN : EMError.INVALID_USER_NAME, "message not sent");
            }
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        store(conversations, message);
        List<String> receivers = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMClient.getInstance().groupManager().membersOf(message.getTo()) : Collections.singletonList(message.getTo());
        for (String receiver : receivers) {
            if (!receiver.equals(message.getFrom())) {
                store(account(receiver), message.received());
            }
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageDelivered(Collections.singletonList(message));
        }
    }

    /** Stores the messages; incoming ones reach this device only this way, so the listeners hear of them as received. */
    public void importMessages(List<EMMessage> messages) {
        List<EMMessage> received = new ArrayList<>();
        for (EMMessage message : messages) {
            store(conversations, message);
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                received.add(message);
            }
        }
        if (!received.isEmpty()) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(received);
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private static void store(Map<String, EMConversation> conversations, EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        EMConversation conversation = conversation(conversations, message.conversationId(), type, true);
        if (conversation != null) {
            conversation.add(message);
        }
    }

    void switchTo(String user) {
        conversations = account(user);
    }

    private synchronized Map<String, EMConversation> account(String user) {
        Map<String, EMConversation> map = accounts.get(user);
        if (map == null) {
            accounts.put(user, map = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>()));
        }
        return map;
    }
}
