/*
 * Edits one group's leader. The intent supplies the group entity and operateGroupType: "编辑" shows
 * the current leader, and any other value starts in the empty add state. groupLeaderAccount is
 * filled from an ADD_SINGLE_WORKER event, cleared to an empty string by the delete icon, and sent
 * with the entity's project group id on save. The presenter reports success through dealResult(),
 * which posts the update event and closes the page.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.glide.GlideShowImageUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;
import com.zallalia.bluecollar.data.entity.UpdateGroupLeaderEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.GroupEvent;
import com.zallalia.bluecollar.data.event.UpdateGroupEvent;
import com.zallalia.bluecollar.http.contract.manager.UpdateGroupLeaderContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.UpdateGroupLeaderPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.SpanUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds or edits a group leader. The leader is chosen in StaffListActivity in single-select mode,
 * and success posts UpdateGroupEvent UPDATE_GROUP_LEADER_SUCCESS.
 */
public class UpdateGroupLeaderActivity extends BaseActivity implements UpdateGroupLeaderContract.View {
    @BindView(R.id.bt_save_group)
    Button btSaveGroup;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete_monitor)
    ImageView ivDeleteMonitor;
    @BindView(R.id.iv_monitor_avatar)
    ImageView ivMonitorAvatar;
    @BindView(R.id.tv_update_monitor_tips)
    TextView tvUpdateMonitorTips;
    @BindView(R.id.tv_leader_name)
    TextView tvLeaderName;
    // 组长人员账号
    private String groupLeaderAccount;
    /**
     * Always read from the "groupLeaderEntity" extra; save needs its project group id in both
     * modes, and edit mode also shows its avatar and name and uses its account.
     */
    private UpdateGroupLeaderEntity entity;
    /**
     * Compared against the literal strings "编辑" and "添加"; it must be present, because a switch on
     * a null String throws NullPointerException.
     */
    private String operateGroupType;
    private UpdateGroupLeaderPresenter updateGroupLeaderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upadate_monitor);
    }

    @Override
    protected void initUI() {
        entity = getIntent().getParcelableExtra("groupLeaderEntity");
        operateGroupType = getIntent().getStringExtra("operateGroupType");

        switch (operateGroupType) {
            case "编辑":
                // In edit mode the avatar is disabled, so it cannot open the picker until the
                // current leader is removed with the delete icon.
                GlideShowImageUtils.displayNetImage(this, "https://images.example/" + entity.getGroupLeaderAvatar(), ivMonitorAvatar, R.mipmap.iv_error);
                ivDeleteMonitor.setVisibility(View.VISIBLE);
                ivMonitorAvatar.setEnabled(false);
                tvTitle.setText("更改组长");
                tvLeaderName.setText(entity.getGroupLeaderName());
                // Starting from the existing account means that saving without changes sends the
                // current leader again.
                groupLeaderAccount = entity.getGroupLeaderAccount();
                break;
            default:
                ivDeleteMonitor.setVisibility(View.INVISIBLE);
                GlideShowImageUtils.displayNetImage(this, "", ivMonitorAvatar, R.mipmap.ic_add_group_monitor);
                ivMonitorAvatar.setEnabled(true);
                tvTitle.setText("添加组长");
                tvLeaderName.setText("添加");
                break;
        }
    }

    @Override
    protected void initData() {
        // Only the second span, the hint about tapping to delete, is coloured grey.
        tvUpdateMonitorTips.setText(new SpanUtils().append("选择组长人员")
                .append("(点击头像可删除)")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_grey_999999))
                .create());
        // 注册GroupEvent事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration lets this page receive the leader picked in StaffListActivity.
            EventBus.getDefault().register(this);
        }
        // The presenter is created in initData(), so save depends on initData() having run.
        updateGroupLeaderPresenter = new UpdateGroupLeaderPresenter(this, ManagerModel.newInstance());
        addPresenter(updateGroupLeaderPresenter);
    }

    @OnClick({R.id.iv_monitor_avatar, R.id.iv_delete_monitor, R.id.iv_back, R.id.bt_save_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_monitor_avatar:
                // The pick comes back as GroupEvent ADD_SINGLE_WORKER, handled in onEvent().
                Intent intent = new Intent(this, StaffListActivity.class);
                intent.putExtra(StaffListActivity.STAFF_LIST_IS_SINGLE_SELECT, true);
                startActivity(intent);
                break;
            case R.id.iv_delete_monitor:
                // Deleting returns the view to the same add state as a fresh add, and clears the
                // account to an empty string instead of null.
                GlideShowImageUtils.displayNetImage(this, "", ivMonitorAvatar, R.mipmap.ic_add_group_monitor);
                ivDeleteMonitor.setVisibility(View.INVISIBLE);
                ivMonitorAvatar.setEnabled(true);
                tvLeaderName.setText("添加");
                groupLeaderAccount = "";
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_save_group:
                saveGroupLeader();
                break;
            default:
                break;
        }
    }

    /**
     * 保存班组组长
     */
    private void saveGroupLeader() {
        // An empty account is only rejected in add mode; in edit mode a deleted leader is still
        // sent as an empty account.
        if (TextUtils.equals(operateGroupType, "添加") && TextUtils.isEmpty(groupLeaderAccount)) {
            showError("请选择组长人员");
            return;
        }

        // The leader is sent as an account string, which is empty when the leader was deleted in
        // edit mode.
        updateGroupLeaderPresenter.updateGroupLeader(entity.getProjGroupId(), groupLeaderAccount);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // ADD_SINGLE_WORKER comes from StaffListActivity's single-select save. The avatar is
            // locked until the pick is deleted.
            case Contract.GroupWorkerEventFlag.ADD_SINGLE_WORKER:
                // This local variable hides the entity field, so the group entity used for saving
                // is left unchanged.
                GroupWorkerEntity entity = event.getEntity();
                // The picked worker's header image is passed as it is, whereas edit mode adds a
                // fixed address prefix to the stored avatar.
                GlideShowImageUtils.displayNetImage(this, entity.getHeaderImg(), ivMonitorAvatar, R.mipmap.iv_error);
                ivMonitorAvatar.setEnabled(false);
                ivDeleteMonitor.setVisibility(View.VISIBLE);

                // 选中的组长 userAccount
                groupLeaderAccount = entity.getUserAccount();
                tvLeaderName.setText(entity.getName());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 解除绑定
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering stops GroupEvent delivery to a destroyed page, including events from a
            // StaffListActivity opened later by another screen.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void dealResult() {
        // UPDATE_GROUP_LEADER_SUCCESS is posted here, while SectionChiefGroupDetailActivity closes
        // only on UPDATE_GROUP_SUCCESS.
        EventBus.getDefault().post(new UpdateGroupEvent(Contract.UpdateGroupEventFlag.UPDATE_GROUP_LEADER_SUCCESS));
        // The event is posted before finishing, so listeners on the main thread handle
        // UPDATE_GROUP_LEADER_SUCCESS while this page is still open.
        finish();
    }
}
