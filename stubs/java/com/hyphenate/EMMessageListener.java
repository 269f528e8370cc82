// Stand-in for the chat SDK's EMMessageListener (not served): told of incoming and delivered messages.
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);
}
