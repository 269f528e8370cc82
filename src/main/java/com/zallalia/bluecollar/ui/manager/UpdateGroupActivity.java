/*
 * Edit mode of BaseGroupActivity for an existing group. initUI fills the name, type and monitor
 * from the UpdateGroupEntity extra, and initData loads the current members. showWorkerList then
 * fills the list, the account list and the per-account deletable flags. Save runs the base input
 * check, then sends the update. On success an UpdateGroupEvent is posted on EventBus and the
 * screen closes. Adding workers opens the staff list with the current accounts and flags.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;
import com.zallalia.bluecollar.data.entity.UpdateGroupEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.UpdateGroupEvent;
import com.zallalia.bluecollar.http.contract.manager.UpdateGroupContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.UpdateGroupPresenter;
import com.zallalia.bluecollar.ui.manager.group.StaffListActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:更改班组
 */
public class UpdateGroupActivity extends BaseGroupActivity implements UpdateGroupContract.View {

    public static final String UPDATE_GROUP = "updateGroup";

    private UpdateGroupPresenter updateGroupPresenter;
    /**
     * Label shown when no entity was passed; otherwise it is replaced by the current monitor's
     * name.
     */
    private String mMonitorName = "添加";
    protected UpdateGroupEntity entity;
    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("更改班组");
        tvRight.setText("保存");
        showLabourPartner(false);
        tvMonitorTitle.setText("更改班长");
        tvMemberTitle.setText("更改班组成员");
        showAddButton(false);
        // initUI tolerates a missing extra, but initData and doUpdateGroup call entity.getId(), so
        // those paths need it present.
        entity = getIntent().getParcelableExtra(UPDATE_GROUP);
        if (entity != null) {
            inputGroupName.setContent(entity.getGroupName());
            inputGroupType.setContent(entity.getGroupTypeName());
            GlideShowImageUtils.displayNetImage(this, entity.getMonitorAvatar(), ivMonitorAvatar, R.mipmap.iv_error);
            ivMonitorAvatar.setEnabled(false);
            ivDeleteMonitor.setVisibility(View.VISIBLE);
            mMonitorName = entity.getMonitorName();
            mGroupTypeValue = entity.getGroupType();
            monitorAccount = entity.getUserAccount();
        }
        tvMonitorName.setText(mMonitorName);
    }

    @Override
    protected void initData() {
        super.initData();
        updateGroupPresenter = new UpdateGroupPresenter(this, ManagerModel.newInstance());
        addPresenter(updateGroupPresenter);
        // The result arrives in showWorkerList.
        updateGroupPresenter.getGroupWorkerList(entity.getId(), MyApplication.projectId);
    }
    @Override
    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                saveGroup();
                break;
            default:
                break;
        }
    }
    protected void saveGroup() {
        // The update is sent only when checkInputContent returns false.
        if (!checkInputContent()) {
            doUpdateGroup();
        }
    }

    protected void doUpdateGroup() {
        updateGroupPresenter.updateGroup(entity.getId(), monitorAccount, mGroupName, mGroupTypeValue, mAccountList);
    }

    @Override
    public void dealResult() {
        // Subscribers receive UPDATE_GROUP_SUCCESS before this screen finishes.
        EventBus.getDefault().post(new UpdateGroupEvent(Contract.UpdateGroupEventFlag.UPDATE_GROUP_SUCCESS));
        finish();
    }

    @Override
    public void showWorkerList(List<GroupWorkerEntity> info) {
        // The visible list is replaced, but accounts are appended to mAccountList without clearing
        // it first. mWorkerStatusMap is keyed by account, so a repeated account overwrites its
        // flag.
        mWorkerList.clear();
        mWorkerList.addAll(info);
        adapter.loadData(mWorkerList);

        for (GroupWorkerEntity groupWorkerEntity : info) {
            mAccountList.add(groupWorkerEntity.getUserAccount());
            mWorkerStatusMap.put(groupWorkerEntity.getUserAccount(), groupWorkerEntity.isCanDeleted());
        }
    }
    @Override
    protected void doAddWorker() {
        Intent intent = new Intent(UpdateGroupActivity.this, StaffListActivity.class);
        intent.putExtra("workerAccountList", mAccountList);
        // The map is cast to Serializable for the intent extra, so its runtime type must implement
        // Serializable.
        intent.putExtra("workerStatusMap", (Serializable)mWorkerStatusMap);
        startActivity(intent);
    }
}
