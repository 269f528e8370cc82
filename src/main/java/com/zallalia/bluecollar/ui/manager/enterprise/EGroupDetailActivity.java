/*
 * Shows one work group's details and its paged worker list, and lets local project users move the
 * group in or out of the site. initUI reads the groupInfo and position extras, fills the header
 * and builds the navigation grid. initData then creates three presenters: GroupDetailPresenter
 * loads the detail and the worker pages, GGroupLibraryPresenter handles leaving, and
 * GroupAssignPresenter handles entering. Their callbacks update the header, flip mGroupInfo's job
 * status, reload the list and post UpdateGroupEvent. The activity also listens on EventBus: it
 * closes itself on UPDATE_GROUP_SUCCESS and reloads the list on a refresh event of type 0.
 */
package com.zallalia.bluecollar.ui.manager.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.entity.BaseItemEntity;
import com.zallalia.bluecollar.data.entity.UpdateGroupEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.RefreshManagerDataEvent;
import com.zallalia.bluecollar.data.event.UpdateGroupEvent;
import com.zallalia.bluecollar.data.info.EGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.GroupDetailInfo;
import com.zallalia.bluecollar.data.info.GroupWorkerInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GGroupLibraryContract;
import com.zallalia.bluecollar.http.contract.manager.GroupAssingContract;
import com.zallalia.bluecollar.http.contract.manager.GroupDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.GGroupLibraryPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GroupAssignPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GroupDetailPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.common.adapter.GridItemAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.GroupWorkerAdapter;
import com.zallalia.bluecollar.ui.manager.group.WagesFormReportActivityStarter;
import com.zallalia.bluecollar.ui.manager.project.AttendanceProjectFormActivityStarter;
import com.zallalia.bluecollar.ui.manager.project.AttendanceProjectRecordActivityStarter;
import com.zallalia.bluecollar.ui.manager.project.ProjectUpdateGroupActivity;
import com.zallalia.bluecollar.util.DialogUtil;
import com.zallalia.bluecollar.util.UserLocalUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班组详情
 */
public class EGroupDetailActivity extends BaseListActivity implements GroupDetailContract.View,
        GGroupLibraryContract.View,
        GroupAssingContract.View {

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_status)
    TextView tvGroupStatus;
    @BindView(R.id.tv_group_leave)
    TextView tvGroupLeave;
    @BindView(R.id.tv_monitor_name)
    TextView tvMonitorName;
    @BindView(R.id.tv_group_worker_number)
    TextView tvGroupWorkerNumber;
    @BindView(R.id.tv_enter_date)
    TextView tvEnterDate;
    @BindView(R.id.tv_leave_date)
    TextView tvLeaveDate;
    @BindView(R.id.tv_labour_partner)
    TextView tvLabourPartner;
    @BindView(R.id.rv_group_navigation)
    RecyclerView rvGroupNavigation;
    @BindView(R.id.ll_group_worker_title)
    LinearLayout llGroupWorkerTitle;
    private GroupWorkerAdapter mWorkerAdapter;
    private GridItemAdapter mGridItemAdapter;
    private GroupDetailPresenter mGroupDetailPresenter;
    private GGroupLibraryPresenter mLeaveGroupPresenter;
    private GroupAssignPresenter mEnterGroupPresenter;
    /**
     * Entries for the navigation grid, added in initUI; onViewClick chooses an action by the title
     * of the tapped entry.
     */
    private List<BaseItemEntity> mGridItems = new ArrayList<>();
    /**
     * Group ids passed to assignGroup; it is cleared and refilled with the single current id on
     * each enter tap.
     */
    private List<String> mGroupIdList = new ArrayList<>();
    /**
     * Group from the groupInfo extra; later flows read it, and its job status is changed in place
     * after leave or enter succeeds.
     */
    private EGroupLibraryInfo mGroupInfo;
    private String mGroupId;
    /**
     * List position from the extra, -1 if absent; it goes to leaveGroup and comes back in
     * leaveSuccess.
     */
    private int mGroupPosition;
    /**
     * Stays null until showGroupDetail runs, so the "更改班组" action does nothing before the detail
     * has loaded.
     */
    private String mIsUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
    }

    @Override
    protected void initUI() {
        super.initUI();

        tvTitle.setText("班组详情");

        // The order of the two or three entries fixes their grid positions; onViewClick matches on
        // the title, not the index.
        mGridItems.add(new BaseItemEntity("考勤统计", R.mipmap.ic_group_detail_attendance_statistic, null));
        mGridItems.add(new BaseItemEntity("记工统计", R.mipmap.ic_group_detail_record_statistic, null));
        if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT) {
            mGridItems.add(new BaseItemEntity("添加信用", R.mipmap.ic_group_detail_add_credit, null));
        }

        // The span count equals the number of grid items, so all entries sit in one row: 3 columns
        // for a local project user, otherwise 2.
        rvGroupNavigation.setLayoutManager(new GridLayoutManager(this, mGridItems.size()));
        rvGroupNavigation.setAdapter(mGridItemAdapter = new GridItemAdapter(this));
        // Taps on grid cells are routed to onViewClick on this activity.
        mGridItemAdapter.setOnItemViewClickListener(this);
        mGridItemAdapter.loadData(mGridItems);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mWorkerAdapter = new GroupWorkerAdapter(this));

        // If groupInfo is missing the header stays empty and mGroupId stays null.
        mGroupInfo = getIntent().getParcelableExtra("groupInfo");
        mGroupPosition = getIntent().getIntExtra("position", -1);
        if (mGroupInfo != null) {
            tvGroupName.setText(mGroupInfo.getName());
            tvGroupStatus.setText(mGroupInfo.getJobStatusName());

            //班组离场功能
            if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT) {
                tvGroupLeave.setVisibility(View.VISIBLE);
                // Job status 1 labels the button for entering; any other value labels it for
                // leaving.
                if (mGroupInfo.getJobStatus() == 1) {
                    tvGroupLeave.setText("班组进场");
                } else {
                    tvGroupLeave.setText("班组离场");
                }

                tvGroupLeave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The status is read at tap time, not when the listener is set, so the
                        // button follows the updates made in leaveSuccess and dealResult.
                        if (mGroupInfo.getJobStatus() == 1) {
                            //班组进场
                            mGroupIdList.clear();
                            mGroupIdList.add(mGroupId);
                            mEnterGroupPresenter.assignGroup(mGroupInfo.getProjId(), mGroupIdList);
                        } else {
                            String tips = "是否离场班组？";
                            // Only leaving asks for confirmation; entering is sent at once.
                            DialogUtil.show(EGroupDetailActivity.this, tips, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DialogUtil.dismiss();
                                    mLeaveGroupPresenter.leaveGroup(mGroupPosition, mGroupId);
                                }
                            });
                        }
                    }
                });
            }

            String monitorName = "班长：" + mGroupInfo.getMonitorName();
            tvMonitorName.setText(monitorName);

            String groupWorkerNumber = "在册人数：" + mGroupInfo.getNum() + "人";
            tvGroupWorkerNumber.setText(groupWorkerNumber);

            // A join date of 0 or less shows "--" instead of a formatted date; the leave date
            // follows the same rule.
            String enterDate = "进场时间：" + (mGroupInfo.getJoinDate() > 0 ?
                    DateUtils.timeStampToDate(mGroupInfo.getJoinDate(), "yyyy-MM-dd") : "--");
            String leaveDate = "离场时间：" + (mGroupInfo.getLeaveDate() > 0 ?
                    DateUtils.timeStampToDate(mGroupInfo.getLeaveDate(), "yyyy-MM-dd") : "--");
            tvEnterDate.setText(enterDate);
            tvLeaveDate.setText(leaveDate);

            String partnerName = "所属合作方：" + (TextUtils.isEmpty(mGroupInfo.getForemanName()) ? "--" :
                    mGroupInfo.getForemanName());
            tvLabourPartner.setText(partnerName);

            // mGroupId is set last, but the click listener and initData read it later, so the
            // value is in place when they run.
            mGroupId = mGroupInfo.getId();
        }
    }

    @Override
    protected void initData() {
        // The presenters are created here, and refresh and loadMore use mGroupDetailPresenter, so
        // no list load can be handled before this method runs.
        mGroupDetailPresenter = new GroupDetailPresenter(this, ManagerModel.newInstance());
        addPresenter(mGroupDetailPresenter);

        //获取班组详情
        if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT) {
            // The detail request, and with it the "更改班组" action, is made only for local project
            // users. It uses the application-wide project id, not the group's.
            mGroupDetailPresenter.getGroupDetailInfo(MyApplication.projectId, mGroupId);
        }

        mLeaveGroupPresenter = new GGroupLibraryPresenter(this, ManagerModel.newInstance());
        addPresenter(mLeaveGroupPresenter);

        mEnterGroupPresenter = new GroupAssignPresenter(this, ManagerModel.newInstance());
        addPresenter(mEnterGroupPresenter);

        // Registration is guarded so that a repeat call does not register twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initData();
    }

    @Override
    protected void refresh() {
        // Requires the groupInfo extra, since mGroupInfo is dereferenced here and in loadMore. A
        // refresh always restarts at page 1.
        mGroupDetailPresenter.getGroupWorkerList(mGroupId, 1, mGroupInfo.getProjId());
    }

    @Override
    protected void loadMore() {
        // pageNum comes from showGroupWorkerList, which sets it to 2 after a refresh and adds one
        // after each appended page.
        mGroupDetailPresenter.getGroupWorkerList(mGroupId, pageNum, mGroupInfo.getProjId());
    }

    @Override
    public void onViewClick(View view, int position) {
        // An entry with a target class is opened directly; otherwise the title chooses the screen,
        // and the project and group ids are passed to the statistic screens.
        if (mGridItemAdapter.getItem(position).getClazz() != null) {
            startActivity(new Intent(this, mGridItemAdapter.getItem(position).getClazz()));
        } else if (TextUtils.equals("考勤统计", mGridItemAdapter.getItem(position).getTitle())) {
            AttendanceProjectFormActivityStarter.start(this, mGroupInfo.getProjId(), mGroupId);
        } else if (TextUtils.equals("记工统计", mGridItemAdapter.getItem(position).getTitle())) {
            AttendanceProjectRecordActivityStarter.start(this, mGroupInfo.getProjId(), mGroupId);
        } else if (TextUtils.equals("工资单", mGridItemAdapter.getItem(position).getTitle())) {
            WagesFormReportActivityStarter.start(this, mGroupInfo.getProjId(), mGroupId, "", 4);
        } else if (TextUtils.equals("添加信用", mGridItemAdapter.getItem(position).getTitle())) {
            //班组添加信用
            Intent intent = new Intent(this, AddCreditActivity.class);
            // The credit screen receives only the group id.
            intent.putExtra("groupId", mGroupId);
            startActivity(intent);
        }
    }

    @Override
    public void showList(PageInfo<GGroupLibraryInfo> data) {

    }

    @Override
    public void showGroupWorkerList(PageInfo<GroupWorkerInfo> data) {
        // On a refresh the list is replaced and the next loadMore asks for page 2. Otherwise
        // rows are appended and pageNum advances.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            // Replacing the data and scrolling to the top means a refresh never leaves stale rows
            // or an old scroll offset.
            mWorkerAdapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            // 默认加载第二页
            pageNum = 2;
        } else {
            pageNum++;
            mWorkerAdapter.insertData(mWorkerAdapter.getItemCount(), data.getList());
        }

        // Take a total of 25 and pages of 10: after the refresh there are 10 rows and loading more
        // is enabled; page 2 gives 20 rows; page 3 gives 25, so 25 <= 25 turns it off. An empty
        // result with total 0 also turns it off.
        if (data.getTotal() <= mWorkerAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showGroupDetail(GroupDetailInfo info) {
        // The right title button gets its text only once the detail arrives; a non-empty isUpdate
        // later lets a tap open the update screen.
        mIsUpdate = info.getIsUpdate();
        tvRight.setText("更改班组");
    }

    @Override
    public void leaveSuccess(int position) {
        // After leaving succeeds the header is changed locally, with today's date as the leave
        // time, instead of reloading the group.
        tvGroupStatus.setText("离场");
        String leaveDate = "离场时间：" + DateUtils.calendar2str(Calendar.getInstance(),
                "yyyy-MM-dd");
        tvLeaveDate.setText(leaveDate);
        tvGroupLeave.setText("班组进场");

        // The worker list is reloaded, because leaving can change the list the server returns.
        refreshLayout.autoRefresh();

        // Status 1 makes the next tap on the button start the enter flow. GROUP_LEAVE_SUCCESS
        // carries the position that leaveGroup was called with.
        mGroupInfo.setJobStatus(1);
        EventBus.getDefault().post(new UpdateGroupEvent(Contract.UpdateGroupEventFlag.GROUP_LEAVE_SUCCESS).setPosition(position));
    }

    @Override
    public void dealResult() {
        tvGroupStatus.setText("进场");
        // After entering succeeds, the enter time becomes today, the leave time is reset and the
        // button returns to the leave action.
        String leaveDate = "进场时间：" + DateUtils.calendar2str(Calendar.getInstance(),
                "yyyy-MM-dd");
        tvEnterDate.setText(leaveDate);
        tvLeaveDate.setText("离场时间：--/--");
        tvGroupLeave.setText("班组离场");

        // Status 0 makes the next tap on the button ask to leave.
        mGroupInfo.setJobStatus(0);

        refreshLayout.autoRefresh();
        EventBus.getDefault().post(new UpdateGroupEvent(Contract.UpdateGroupEventFlag.GROUP_ENTER_SUCCESS));
    }

    @Override
    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // Nothing happens until showGroupDetail has stored a non-empty mIsUpdate.
                if (!TextUtils.isEmpty(mIsUpdate)) {
                    Intent intent = new Intent(this, ProjectUpdateGroupActivity.class);
                    // The update screen is filled from the cached mGroupInfo, not from the loaded
                    // detail, and the monitor avatar is built by adding the picture path to a
                    // fixed prefix.
                    UpdateGroupEntity entity = new UpdateGroupEntity()
                            .setId(mGroupInfo.getId())
                            .setGroupName(mGroupInfo.getName())
                            .setGroupTypeName(mGroupInfo.getTypeName())
                            .setMonitorAvatar("https://images.example/" + mGroupInfo.getMonitorPicture())
                            .setMonitorName(mGroupInfo.getMonitorName())
                            .setGroupType(mGroupInfo.getType())
                            .setUserAccount(mGroupInfo.getMonitorAccount());
                    intent.putExtra("updateGroup", entity);
                    // The foreman account is sent as a separate extra beside the entity.
                    intent.putExtra("foremanAccount", mGroupInfo.getForemanAccount());
                    startActivity(intent);
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        int msgType = event.getEventFlag();
        // This activity also receives the GROUP_LEAVE_SUCCESS/GROUP_ENTER_SUCCESS events it posts
        // itself. They fall to default and are ignored.
        switch (msgType) {
            case Contract.UpdateGroupEventFlag.UPDATE_GROUP_SUCCESS:
                // After a group update succeeds elsewhere this screen closes instead of
                // refreshing, so stale details are not shown.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 接收EventBus的订阅消息，刷新列表数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshManagerDataEvent(RefreshManagerDataEvent event) {
        boolean isRefresh = event.isRefresh();
        if (isRefresh) {
            // Only refresh events of type 0 reload the list; other types and non-refresh events
            // are ignored.
            switch (event.getType()) {
                case 0:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
