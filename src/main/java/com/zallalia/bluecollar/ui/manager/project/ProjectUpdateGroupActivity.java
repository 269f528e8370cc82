/*
 * Edits a group in project mode: it reads the foreman account from its intent and passes it on to
 * ProjectWorkerListActivity, both when picking a single monitor and when adding workers.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.content.Intent;

import com.zallalia.bluecollar.ui.manager.UpdateGroupActivity;

import java.io.Serializable;

public class ProjectUpdateGroupActivity extends UpdateGroupActivity {

    private String mForemanAccount;

    @Override
    protected void initData() {
        super.initData();
        mForemanAccount = getIntent().getStringExtra("foremanAccount");
    }

    @Override
    protected void doAddMonitor() {
        Intent intent = new Intent(ProjectUpdateGroupActivity.this, ProjectWorkerListActivity.class);
        intent.putExtra("isSingleSelect", true);
        intent.putExtra("foremanAccount", mForemanAccount);
        startActivity(intent);
    }

    @Override
    protected void doAddWorker() {
        Intent intent = new Intent(this, ProjectWorkerListActivity.class);
        intent.putExtra("foremanAccount", mForemanAccount);
        intent.putExtra("workerAccountList", mAccountList);
        // The cast is needed for putExtra to choose its Serializable overload, so the map's
        // runtime type must implement Serializable.
        intent.putExtra("workerStatusMap", (Serializable) mWorkerStatusMap);
        startActivity(intent);
    }
}
