/*
 * Groups two contact lists, friends as EaseUser entries and groups as EMGroupInfo entries; both
 * are kept by reference and stay null until set, with no empty-list fallback.
 */
package com.zallalia.bluecollar.data.info;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EMContactInfo {
    private List<EaseUser> friends;
    private List<EMGroupInfo> groups;

    public List<EaseUser> getFriends() {
        return friends;
    }

    public void setFriends(List<EaseUser> friends) {
        this.friends = friends;
    }

    public List<EMGroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(List<EMGroupInfo> groups) {
        this.groups = groups;
    }
}
