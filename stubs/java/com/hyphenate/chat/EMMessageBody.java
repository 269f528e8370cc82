// Stand-in for the chat SDK's EMMessageBody (not served): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
