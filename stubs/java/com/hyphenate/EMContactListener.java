// Stand-in for the chat SDK's EMContactListener (not served): told when a contact is added or deleted, a friend request
// comes in, or one sent is accepted.
package com.hyphenate;

public interface EMContactListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);
}
