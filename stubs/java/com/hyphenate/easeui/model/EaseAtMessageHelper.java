// Stand-in for EaseUI's EaseAtMessageHelper (not served): the groups with a message that @-mentions this user.
package com.hyphenate.easeui.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();
    private final Set<String> atMeGroups = Collections.synchronizedSet(new HashSet<String>());

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public void addAtMeGroup(String groupId) {
        atMeGroups.add(groupId);
    }

    public boolean hasAtMeMsg(String groupId) {
        return atMeGroups.contains(groupId);
    }

    public void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }
}
