/*
 * Extends the contact picker with a third tab for groups, so a message can go to friends,
 * colleagues and groups together. Picked group ids live in checkedGroupList, are added to the
 * selection count and the empty check, and are passed back in the result intent as "checkGroups".
 */
package com.zallalia.bluecollar.ui.chat;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 选择发送对象Activity
 */

public class ChatPickContactActivity extends GroupPickContactActivity {
    PickGroupListFragment groupListFragment;
    /**
     * Updated only through updatePickGroup and read by isGroupPicked.
     */
    private ArrayList<String> checkedGroupList = new ArrayList<>();

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("选择发送对象");
        layoutSearch.setVisibility(View.GONE);
        tvPick.setText("确认选择");
        tabUtil.setViewPagerLimit(3);
    }

    @Override
    protected void initFragmentList(boolean isSinglePick) {
        super.initFragmentList(isSinglePick);
        groupListFragment = new PickGroupListFragment();
        // Appended after the superclass's fragments, so it sits third, matching the third title.
        fragmentList.add(groupListFragment);
    }

    @Override
    protected void initTitleList() {
        titleList = Arrays.asList("好友", "同事", "群组");
    }

    @NonNull
    @Override
    public String getPickSizeString() {
        // 显示选中数目
        return "已选择：" + (checkedMembers.size() + checkedGroupList.size());
    }

    @Override
    public boolean checkSelectEmpty() {
        // The selection counts as empty only when no member and no group is picked.
        if (checkedMembers.size() == 0 && checkedGroupList.size() == 0) {
            showError("您尚未选择发送对象");
            return true;
        }
        return false;
    }

    @Override
    protected void setIntentExtra(Intent intent) {
        super.setIntentExtra(intent);
        // 传递选中的群组ID列表
        intent.putExtra("checkGroups", checkedGroupList);
    }

    public boolean isGroupPicked(String groupId) {
        return checkedGroupList.contains(groupId);
    }

    /**
     * Each change updates the list and then refreshes the selection UI through updatePickUI.
     */
    public void updatePickGroup(boolean isChecked, String groupId) {
        if (isChecked) {
            checkedGroupList.add(groupId);
        } else {
            checkedGroupList.remove(groupId);
        }
        updatePickUI();
    }
}
