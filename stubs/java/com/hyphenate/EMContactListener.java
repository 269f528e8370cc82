// Stand-in for the chat SDK's EMContactListener (not served): told when a contact is added or deleted, or a friend request comes in.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);
}
