// Stand-in for the chat SDK's EMContactManager (not served): the chat server's contacts and friend requests of every
// account, kept in memory for the life of the process; calls act for the user logged in on this device.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {
    private final Map<String, Set<String>> contacts = new HashMap<>();
    // Open friend requests: the user asked -> who asked -> reason.
    private final Map<String, Map<String, String>> requests = new HashMap<>();
    // The requests the user asked has not heard of yet, and the users who accepted its own requests since it last
    // heard: the listeners hear of both when that user logs in.
    private final Map<String, Map<String, String>> undelivered = new HashMap<>();
    private final Map<String, Set<String>> acceptedUndelivered = new HashMap<>();
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(setOf(contacts, EMClient.getInstance().requireUser()));
    }

    /** Sends a friend request: the user becomes a contact only once the other side accepts it. */
    public void addContact(String username, String reason) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        if (TextUtils.isEmpty(username) || username.equals(user)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "cannot add " + username);
        }
        synchronized (this) {
            requestsOf(requests, username).put(user, reason);
            requestsOf(undelivered, username).put(user, reason);
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        synchronized (this) {
            setOf(contacts, user).remove(username);
            setOf(contacts, username).remove(user);
        }
        for (EMContactListener listener : listeners) {
            listener.onContactDeleted(username);
        }
    }

    /** Makes the two users contacts of each other; there has to be a request from username. */
    public void acceptInvitation(String username) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        synchronized (this) {
            if (username == null || requestsOf(requests, user).remove(username) == null) {
                throw new HyphenateException(EMError.INVALID_USER_NAME, "no friend request from " + username);
            }
            setOf(contacts, user).add(username);
            setOf(contacts, username).add(user);
            setOf(acceptedUndelivered, username).add(user);
        }
        for (EMContactListener listener : listeners) {
            listener.onContactAdded(username);
        }
    }

    public void declineInvitation(String username) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        synchronized (this) {
            requestsOf(requests, user).remove(username);
        }
    }

    public void setContactListener(EMContactListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeContactListener(EMContactListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners of the requests sent to the user, and of its requests accepted, while it was away. */
    void deliverRequests(String user) {
        Map<String, String> invited;
        Set<String> accepted;
        synchronized (this) {
            invited = undelivered.remove(user);
            accepted = acceptedUndelivered.remove(user);
        }
        for (EMContactListener listener : listeners) {
            if (invited != null) {
                for (Map.Entry<String, String> request : invited.entrySet()) {
                    listener.onContactInvited(request.getKey(), request.getValue());
                }
            }
            if (accepted != null) {
                for (String username : accepted) {
                    listener.onFriendRequestAccepted(username);
                }
            }
        }
    }

    private static Set<String> setOf(Map<String, Set<String>> all, String user) {
        Set<String> set = all.get(user);
        if (set == null) {
            all.put(user, set = new LinkedHashSet<>());
        }
        return set;
    }

    private static Map<String, String> requestsOf(Map<String, Map<String, String>> all, String user) {
        Map<String, String> map = all.get(user);
        if (map == null) {
            all.put(user, map = new LinkedHashMap<>());
        }
        return map;
    }
}
