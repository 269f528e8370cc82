// Stand-in for the chat SDK's EMGroupManager (not served): the chat server's groups, kept in memory for the life of the
// process; calls act for the user logged in on this device and see the groups it owns or belongs to.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    public enum EMGroupStyle { EMGroupStylePrivateOnlyOwnerInvite, EMGroupStylePrivateMemberCanInvite }

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();
    private long lastId;

    /** The current user owns the new group; invitees join at once unless the options ask them to confirm. */
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions option) throws HyphenateException {
        String owner = EMClient.getInstance().requireUser();
        EMGroup group = new EMGroup(nextId(), groupName, desc, owner, option != null ? option : new EMGroupOptions());
        if (!group.inviteNeedConfirm()) {
            addMembers(group, allMembers);
        }
        groups.put(group.getGroupId(), group);
        return group;
    }

    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> joined = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (isMember(group)) {
                joined.add(group);
            }
        }
        return joined;
    }

    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && isMember(group) ? group : null;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return getGroupFromServer(groupId, false);
    }

    public synchronized EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        return joined(groupId);
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        EMClient.getInstance().requireUser();
        return getAllGroups();
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        List<String> added;
        synchronized (this) {
            added = addMembers(owned(groupId), newMembers);
        }
        for (String member : added) {
            for (EMGroupChangeListener listener : listeners) {
                listener.onMemberJoined(groupId, member);
            }
        }
    }

    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        List<String> added;
        synchronized (this) {
            EMGroup group = joined(groupId);
            if (!isOwner(group) && !group.isMemberAllowToInvite()) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner may invite");
            }
            // Invitees who have to confirm join later, on their own devices.
            added = group.inviteNeedConfirm() ? Collections.<String>emptyList() : addMembers(group, beInvitedUsernames);
        }
        for (String member : added) {
            for (EMGroupChangeListener listener : listeners) {
                listener.onMemberJoined(groupId, member);
            }
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        synchronized (this) {
            if (!owned(groupId).members.remove(username)) {
                throw new HyphenateException(EMError.GROUP_NOT_JOINED, username + " is not a member");
            }
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onMemberExited(groupId, username);
        }
    }

    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        EMGroup group = joined(groupId);
        if (isOwner(group)) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "the owner cannot leave the group");
        }
        group.members.remove(EMClient.getInstance().getCurrentUser());
    }

    public synchronized void destroyGroup(String groupId) throws HyphenateException {
        owned(groupId);
        groups.remove(groupId);
    }

    public synchronized void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        owned(groupId).groupName = changedGroupName;
    }

    public synchronized void changeGroupDescription(String groupId, String changedDescription) throws HyphenateException {
        owned(groupId).description = changedDescription;
    }

    /** The new owner must be a member; the old owner stays in the group as its first member. */
    public EMGroup changeOwner(String groupId, String newOwner) throws HyphenateException {
        EMGroup group;
        String oldOwner;
        synchronized (this) {
            group = owned(groupId);
            if (!group.members.remove(newOwner)) {
                throw new HyphenateException(EMError.GROUP_NOT_JOINED, newOwner + " is not a member");
            }
            oldOwner = group.owner;
            group.members.add(0, oldOwner);
            group.owner = newOwner;
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onOwnerChanged(groupId, newOwner, oldOwner);
        }
        return group;
    }

    public void updateGroupAnnouncement(String groupId, String announcement) throws HyphenateException {
        synchronized (this) {
            owned(groupId).announcement = announcement;
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onAnnouncementChanged(groupId, announcement);
        }
    }

    public synchronized String fetchGroupAnnouncement(String groupId) throws HyphenateException {
        return joined(groupId).announcement;
    }

    /** Shares a file of this device with the group; downloads copy it from where it lies. */
    public void uploadGroupSharedFile(String groupId, String filePath, EMCallBack callBack) {
        EMMucSharedFile file;
        try {
            synchronized (this) {
                EMGroup group = joined(groupId);
                File source = new File(filePath == null ? "" : filePath);
                if (!source.isFile()) {
                    throw new HyphenateException(EMError.FILE_NOT_FOUND, "file not found: " + filePath);
                }
                file = new EMMucSharedFile(nextId(), source.getName(), EMClient.getInstance().getCurrentUser(),
                        source.length(), System.currentTimeMillis(), source.getAbsolutePath());
                group.sharedFiles.add(file);
            }
        } catch (HyphenateException e) {
            callBack.onError(e.getErrorCode(), e.getMessage());
            return;
        }
        callBack.onSuccess();
        for (EMGroupChangeListener listener : listeners) {
            listener.onSharedFileAdded(groupId, file);
        }
    }

    /** pageNum counts from 1. */
    public synchronized List<EMMucSharedFile> fetchGroupSharedFileList(String groupId, int pageNum, int pageSize)
            throws HyphenateException {
        List<EMMucSharedFile> files = joined(groupId).sharedFiles;
        int from = Math.min(files.size(), Math.max(0, (pageNum - 1) * pageSize));
        return new ArrayList<>(files.subList(from, Math.max(from, Math.min(files.size(), from + pageSize))));
    }

    /** The group owner and the file's owner may delete it. */
    public void deleteGroupSharedFile(String groupId, String fileId) throws HyphenateException {
        synchronized (this) {
            EMGroup group = joined(groupId);
            EMMucSharedFile file = sharedFile(group, fileId);
            if (!isOwner(group) && !TextUtils.equals(file.getFileOwner(), EMClient.getInstance().getCurrentUser())) {
                throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "not allowed to delete " + fileId);
            }
            group.sharedFiles.remove(file);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onSharedFileDeleted(groupId, fileId);
        }
    }

    public void downloadGroupSharedFile(String groupId, String fileId, String savePath, EMCallBack callBack) {
        String path;
        try {
            synchronized (this) {
                path = sharedFile(joined(groupId), fileId).path;
            }
        } catch (HyphenateException e) {
            callBack.onError(e.getErrorCode(), e.getMessage());
            return;
        }
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(savePath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            callBack.onError(EMError.FILE_NOT_FOUND, e.getMessage());
            return;
        }
        callBack.onSuccess();
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** The owner and members of the group, for the messages sent to it. */
    synchronized List<String> membersOf(String groupId) {
        EMGroup group = groups.get(groupId);
        List<String> all = new ArrayList<>();
        if (group != null) {
            all.add(group.owner);
            all.addAll(group.members);
        }
        return all;
    }

    private String nextId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        return String.valueOf(lastId);
    }

    private boolean isOwner(EMGroup group) {
        return TextUtils.equals(group.owner, EMClient.getInstance().getCurrentUser());
    }

    private boolean isMember(EMGroup group) {
        return isOwner(group) || group.members.contains(EMClient.getInstance().getCurrentUser());
    }

    private EMGroup joined(String groupId) throws HyphenateException {
        EMClient.getInstance().requireUser();
        EMGroup group = groups.get(groupId);
        if (group == null || !isMember(group)) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "no such group: " + groupId);
        }
        return group;
    }

    private EMGroup owned(String groupId) throws HyphenateException {
        EMGroup group = joined(groupId);
        if (!isOwner(group)) {
            throw new HyphenateException(EMError.GROUP_PERMISSION_DENIED, "only the owner may do this");
        }
        return group;
    }

    private EMMucSharedFile sharedFile(EMGroup group, String fileId) throws HyphenateException {
        for (EMMucSharedFile file : group.sharedFiles) {
            if (file.getFileId().equals(fileId)) {
                return file;
            }
        }
        throw new HyphenateException(EMError.FILE_NOT_FOUND, "no such file: " + fileId);
    }

    // Adds the names not in the group yet and returns them; fails when they would not fit.
    private List<String> addMembers(EMGroup group, String[] names) throws HyphenateException {
        List<String> added = new ArrayList<>();
        for (String name : names != null ? names : new String[0]) {
            if (!TextUtils.isEmpty(name) && !name.equals(group.owner) && !group.members.contains(name) && !added.contains(name)) {
                added.add(name);
            }
        }
        if (group.members.size() + added.size() + 1 > group.getMaxUserCount()) {
            throw new HyphenateException(EMError.GROUP_MEMBERS_FULL, "the group is full");
        }
        group.members.addAll(added);
        return added;
    }
}
