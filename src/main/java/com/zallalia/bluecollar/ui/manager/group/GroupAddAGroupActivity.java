/*
 * Group-creation screen that reuses AddGroupActivity with the labour-partner option hidden.
 * Workers are picked in StaffListActivity, which receives the current account list, and the group
 * is added under MyApplication.projectId.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.ui.manager.AddGroupActivity;

public class GroupAddAGroupActivity extends AddGroupActivity {

    @Override
    protected void initUI() {
        super.initUI();
        showLabourPartner(false);
    }

    @Override
    protected void doAddWorker() {
        Intent intent = new Intent(this, StaffListActivity.class);
        intent.putExtra("workerAccountList", mAccountList);
        startActivity(intent);
    }

    @Override
    protected void doAddGroup() {
        mAddPresenter.addGroup(MyApplication.projectId, monitorAccount, mGroupName, mGroupTypeValue, mAccountList);
    }
}
