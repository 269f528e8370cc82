/*
 * Reuses the AddStaffActivity add-worker flow in project mode. It loads groups for
 * MyApplication.projectId and submits with the foreman account passed in the launching Intent.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.content.Intent;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.ui.manager.group.AddStaffActivity;
import com.zallalia.bluecollar.ui.manager.project.ProjectWorkerListActivity;

/**
 * Description: 项目人员管理-添加人员
 */

public class ProjectAddWorkerActivity extends AddStaffActivity {

    @Override
    protected void initData() {
        super.initData();

        // 判定为项目人员管理的添加人员
        mIsProject = true;

        // getStringExtra returns null when the launcher sent no "foremanAccount", and that null is
        // then passed to addStaff.
        mForemanAccount = getIntent().getStringExtra("foremanAccount");

    }

    @Override
    protected void getGroupList() {
        mGroupListPresenter.getProjectAllGroupListProject(MyApplication.projectId);//获取到的组
    }

    /**
     * Sends the project flag, the foreman account and the base class's checkWorkTypess and
     * mGroupId along with the typed name and phone.
     */
    @Override
    protected void addWorkerWithGroup(String staffName, String staffPhone) {
        //项目添加人员
        staffAddPresenter.addStaff(mIsProject, mForemanAccount, staffPhone, staffName, checkWorkTypess, mGroupId);
    }

    @Override
    protected void doSelectWorker() {
        // Opens the project worker list limited to choosing one worker.
        Intent intent = new Intent(this, ProjectWorkerListActivity.class);
        // 单选
        intent.putExtra("isSingleSelect", true);
        startActivity(intent);
    }
}
