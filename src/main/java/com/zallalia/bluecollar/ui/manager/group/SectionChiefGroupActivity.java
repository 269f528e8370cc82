/*
 * Manages the work groups of the project in MyApplication.projectId. A header shows the group
 * leader, and two tabs of GroupManagerFragment show entered and departed groups. The leader header
 * is loaded through GroupLeaderPresenter, and showInfo() fills both the header and the shared
 * entity that the change-leader screen receives. EventBus events from group, leader and web edits
 * reload the header or both tabs, and the add-group screen's result reloads only the entered tab.
 * The activity registers with EventBus in initData() and unregisters in onDestroy().
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.UpdateGroupLeaderEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.RefreshManagerDataEvent;
import com.zallalia.bluecollar.data.event.UpdateGroupEvent;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.GroupLeaderInfo;
import com.zallalia.bluecollar.http.contract.manager.GroupLeaderContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.GroupLeaderPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.MyFragmentPagerAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SectionChiefGroupActivity extends BaseActivity implements GroupLeaderContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_group_manager_title)
    LinearLayout llGroupManagerTitle;
    @BindView(R.id.tv_group_leader_text)
    TextView tvGroupLeaderText;
    @BindView(R.id.tv_group_leader_info)
    TextView tvMonitorInfo;
    @BindView(R.id.tv_group_leader_name)
    TextView tvGroupMonitor;
    @BindView(R.id.tv_update_group_leader)
    TextView tvUpdateMonitor;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    protected MyFragmentPagerAdapter fragmentPagerAdapter;
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    protected List<String> tabTitle = new ArrayList<String>();
    /**
     * Passed to GroupManagerFragment.newInstance to tell the two tabs apart; index 0 is the
     * entered-groups tab.
     */
    public static final int GROUP_ENTER_TYPE = 51;
    public static final int GROUP_LEAVE_TYPE = 68;
    private GroupLeaderPresenter groupLeaderPresenter;
    private GroupManagerFragment mEnterGroupFragment;
    private GroupManagerFragment mLeaveGroupFragment;
    private String groupLeaderName = "";
    private String groupLeaderAccount;
    private String groupId;
    /**
     * 12 << 10 is 12288, and OR-ing in 3 gives request code 12291.
     */
    private final static int REQUEST_ADD_GROUP = 12 << 10 | 3;
    /**
     * Filled in place by showInfo() and handed to UpdateGroupLeaderActivity as the
     * groupLeaderEntity extra.
     */
    private UpdateGroupLeaderEntity entity = new UpdateGroupLeaderEntity();
    /**
     * Stays null until showInfo() finds a leader account, which is why the leader-info click
     * checks it first.
     */
    private String mGroupLeaderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section_chief_group);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("班组管理");
        // The add-group button appears only when the static userStatus of ProjectDetailActivity is
        // 0.
        if (ProjectDetailActivity.userStatus == 0) {
            tvRight.setText("添加班组");
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        llGroupManagerTitle.setVisibility(View.VISIBLE);
        // Title order must match the fragment order below, because the pager pairs them by index.
        tabTitle = new ArrayList<String>(Arrays.asList("进场班组", "离场班组"));
        fragments.add(mEnterGroupFragment = GroupManagerFragment.newInstance(GROUP_ENTER_TYPE));
        fragments.add(mLeaveGroupFragment = GroupManagerFragment.newInstance(GROUP_LEAVE_TYPE));
        setViewPager();

    }

    @Override
    protected void initData() {
        groupLeaderPresenter = new GroupLeaderPresenter(this, ManagerModel.newInstance());
        addPresenter(groupLeaderPresenter);
        // The first leader load starts before the EventBus registration, so update events posted
        // in between are not received.
        groupLeaderPresenter.getGroupLeaderInfo(MyApplication.projectId);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.tv_right, R.id.tv_group_leader_info, R.id.tv_update_group_leader})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivityForResult(new Intent(this, GroupAddAGroupActivity.class), REQUEST_ADD_GROUP);
                break;
            case R.id.tv_group_leader_info:
                if (TextUtils.isEmpty(mGroupLeaderId)) {
                    showError("未分配组长");
                    return;
                }
                ViewH5DetailUtil.detailOfh5WorkerDetail(this, mGroupLeaderId,
                        MyApplication.projectId, groupLeaderName);
                break;
            case R.id.tv_update_group_leader:
                Intent intent = new Intent(this, UpdateGroupLeaderActivity.class);
                // operationType is empty until showInfo() runs; after that it holds the edit or
                // add label.
                intent.putExtra("operateGroupType", operationType);
                intent.putExtra("groupLeaderEntity", entity);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    String operationType = "";

    /**
     * 组长显示页面
     *
     * @param data
     */
    @Override
    public void showInfo(GroupLeaderInfo data) {
        // A null result leaves the header as it is; a missing account switches the header to
        // add-leader mode.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getGroupLeaderAccount())) {
                tvGroupLeaderText.setVisibility(View.VISIBLE);
                tvGroupMonitor.setVisibility(View.VISIBLE);
                tvMonitorInfo.setVisibility(View.VISIBLE);
                tvUpdateMonitor.setText("更改组长");
                groupLeaderName = data.getGroupLeaderName();
                tvGroupMonitor.setText(groupLeaderName);
                groupLeaderAccount = data.getGroupLeaderAccount();
                groupId = data.getId();
                operationType = "编辑";
                entity.setGroupLeaderAccount(data.getGroupLeaderAccount()).
                        setGroupLeaderAvatar(data.getGroupLeaderPicture()).
                        setGroupLeaderName(data.getGroupLeaderName());
                mGroupLeaderId = data.getGroupLeaderWorkerId();
            } else {
                showAddGroupLeader();
            }
            // The group id is stored in both branches, so the change-leader screen gets it even
            // when no leader exists yet.
            entity.setProjGroupId(data.getId());
        }
    }

    /**
     * 添加组长
     */
    protected void showAddGroupLeader() {
        // The leader label and name keep their space (INVISIBLE), while the info link is removed
        // from the layout (GONE).
        tvGroupLeaderText.setVisibility(View.INVISIBLE);
        tvGroupMonitor.setVisibility(View.INVISIBLE);
        tvMonitorInfo.setVisibility(View.GONE);
        tvUpdateMonitor.setText("添加组长");
        operationType = "添加";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the entered tab reloads, and only when GroupAddAGroupActivity returns RESULT_OK for
        // request 12291.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_GROUP) {
            mEnterGroupFragment.refresh();
        }
    }

    /**
     * 绑定viewPager
     */
    protected void setViewPager() {
        // The adapter must be set on the pager before tabLayout.setViewPager(), which builds its
        // tabs from that adapter.
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitle);
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * eventbus 回调
     *
     * @param event 班组更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // UPDATE_GROUP_LEADER_SUCCESS reloads the leader, UPDATE_GROUP_SUCCESS,
            // GROUP_LEAVE_SUCCESS and GROUP_ENTER_SUCCESS reload both tabs, and other flags are
            // ignored.
            case Contract.UpdateGroupEventFlag.UPDATE_GROUP_LEADER_SUCCESS:
                // 更新组长
                groupLeaderPresenter.getGroupLeaderInfo(MyApplication.projectId);
                break;
            case Contract.UpdateGroupEventFlag.UPDATE_GROUP_SUCCESS:
            case Contract.UpdateGroupEventFlag.GROUP_LEAVE_SUCCESS:
            case Contract.UpdateGroupEventFlag.GROUP_ENTER_SUCCESS:
                mLeaveGroupFragment.refresh();
                mEnterGroupFragment.refresh();
                break;
            default:
                break;
        }
    }

    /**
     * eventbus 回调
     *
     * @param event 网页事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebViewEvent(WebViewEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // EDIT_SUCCESS reloads both tabs. ProjectLibraryActivity subscribes to the same flag
            // and reloads its own list as well.
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                mLeaveGroupFragment.refresh();
                mEnterGroupFragment.refresh();
                break;
            default:
                break;
        }
    }

    /**
     * eventbus 回调
     *
     * @param event 0  更新组长
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshManagerDataEvent(RefreshManagerDataEvent event) {
        // Only events with the refresh flag set and type 0 reload the leader. Any other type is
        // ignored, such as the type 1 posted by ProjectLibraryActivity.
        boolean isRefresh = event.isRefresh();
        if (isRefresh) {
            switch (event.getType()){
                case 0:
                    groupLeaderPresenter.getGroupLeaderInfo(MyApplication.projectId);
                    break;
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy() keeps events from reaching a destroyed activity
        // and its fragments.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
