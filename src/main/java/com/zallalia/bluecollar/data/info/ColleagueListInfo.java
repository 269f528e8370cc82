/*
 * Wraps one list of EaseUser under friends; the setter keeps the given reference and the getter
 * returns it, null until set.
 */
package com.zallalia.bluecollar.data.info;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class ColleagueListInfo {
    private List<EaseUser> friends;

    public List<EaseUser> getFriends() {
        return friends;
    }

    public void setFriends(List<EaseUser> friends) {
        this.friends = friends;
    }
}
