// Stand-in for the chat SDK's EMContactManager (not served): the contacts of this device's user, kept in memory.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {
    private final Set<String> contacts = new LinkedHashSet<>();
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        EMClient.getInstance().requireUser();
        return new ArrayList<>(contacts);
    }

    /** Sends a friend request: the user becomes a contact only once the other side accepts, on their device. */
    public void addContact(String username, String reason) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        if (TextUtils.isEmpty(username) || username.equals(user)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "cannot add " + username);
        }
    }

    public void deleteContact(String username) throws HyphenateException {
        EMClient.getInstance().requireUser();
        synchronized (this) {
            contacts.remove(username);
        }
        for (EMContactListener listener : listeners) {
            listener.onContactDeleted(username);
        }
    }

    public void acceptInvitation(String username) throws HyphenateException {
        String user = EMClient.getInstance().requireUser();
        if (TextUtils.isEmpty(username) || username.equals(user)) {
            throw new HyphenateException(EMError.INVALID_USER_NAME, "cannot accept " + username);
        }
        synchronized (this) {
            contacts.add(username);
        }
        for (EMContactListener listener : listeners) {
            listener.onContactAdded(username);
        }
    }

    public void declineInvitation(String username) throws HyphenateException {
        EMClient.getInstance().requireUser();
    }

    public void setContactListener(EMContactListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeContactListener(EMContactListener listener) {
        listeners.remove(listener);
    }

    synchronized void reset() {
        contacts.clear();
    }
}
