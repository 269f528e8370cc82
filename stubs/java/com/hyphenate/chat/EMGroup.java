// Stand-in for the chat SDK's EMGroup (not served): a group on the chat server, with its owner and members.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final EMGroupOptions options;
    // Members other than the owner, in joining order; changed only by EMGroupManager under its lock.
    final List<String> members = new ArrayList<>();
    final List<EMMucSharedFile> sharedFiles = new ArrayList<>();
    volatile String groupName;
    volatile String description;
    volatile String owner;
    volatile String announcement = "";

    EMGroup(String groupId, String groupName, String description, String owner, EMGroupOptions options) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.options = options;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    /** The members without the owner. */
    public List<String> getMembers() {
        synchronized (EMClient.getInstance().groupManager()) {
            return new ArrayList<>(members);
        }
    }

    public int getMemberCount() {
        return getMembers().size() + 1;
    }

    public int getMaxUserCount() {
        return options.maxUsers;
    }

    public String getAnnouncement() {
        return announcement;
    }

    boolean isMemberAllowToInvite() {
        return options.style != EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
    }

    boolean inviteNeedConfirm() {
        return options.inviteNeedConfirm;
    }
}
