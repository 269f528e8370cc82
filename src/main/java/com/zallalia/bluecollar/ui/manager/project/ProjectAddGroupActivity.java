/*
 * Specialises the shared add-group screen for a project. It shows the labour partner picker, and
 * it sends the group built up in the inherited fields through ProjectGroupAddPresenter. Choosing
 * workers or a monitor opens ProjectWorkerListActivity for the selected partner, and this happens
 * only when checkLabourPartner returns false.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.content.Intent;

import com.zallalia.bluecollar.http.contract.manager.ProjectGroupAddContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ProjectGroupAddPresenter;
import com.zallalia.bluecollar.ui.manager.AddGroupActivity;

public class ProjectAddGroupActivity extends AddGroupActivity implements ProjectGroupAddContract.View {

    private ProjectGroupAddPresenter mAddPresenter;

    @Override
    protected void initUI() {
        super.initUI();
        // Shows the labour partner row so a partner id is available for worker lookups.
        showLabourPartner(true);
    }

    @Override
    protected void initData() {
        super.initData();
        mAddPresenter = new ProjectGroupAddPresenter(this, ManagerModel.newInstance());
        addPresenter(mAddPresenter);
    }

    @Override
    protected void doAddGroup() {
        // All arguments are inherited fields that the base screen fills while the user edits the
        // form.
        mAddPresenter.addProjectGroup(mLabourPartnerId, monitorAccount, mGroupName, mGroupTypeValue, mAccountList);
    }

    @Override
    protected void doAddWorker() {
        // The picker opens only when checkLabourPartner() returns false.
        if (!checkLabourPartner()) {
            // 选择劳务人员
            Intent intent = new Intent(this, ProjectWorkerListActivity.class);
            intent.putExtra("workerAccountList", mAccountList);
            // 劳务合作方id
            intent.putExtra("foremanAccount", mLabourPartnerId);
            startActivity(intent);
        }
    }

    @Override
    protected void doAddMonitor() {
        if (!checkLabourPartner()) {
            // 单选班长
            Intent intent = new Intent(this, ProjectWorkerListActivity.class);
            // Single-select mode picks exactly one worker as the monitor.
            intent.putExtra("isSingleSelect", true);
            // 劳务合作方id
            intent.putExtra("foremanAccount", mLabourPartnerId);
            startActivity(intent);
        }
    }

    @Override
    public void handleAddResult() {
        // showError is used here only to display the success text before the screen closes.
        showError("保存成功");
        // RESULT_OK tells the calling screen that a group was saved.
        setResult(RESULT_OK);
        finish();
    }
}
