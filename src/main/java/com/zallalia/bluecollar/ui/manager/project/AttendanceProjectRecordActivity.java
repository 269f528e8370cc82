/*
 * Shows monthly work-record statistics for one group: a header with the group's details and a
 * paged list of per-worker records for a chosen month. initData asks for the group info, sets the
 * month to the current one and triggers a refresh when a group id is present. refresh and loadMore
 * send the project, the group, the month in yyyy-MM form and a page number to the record
 * presenter. Picking a month repeats the same refresh, and tapping a row opens the record detail
 * screen for that worker and month. The group's status is also stored in the static userStatus
 * field.
 */
package com.zallalia.bluecollar.ui.manager.project;

import activitystarter.Arg;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DateUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.AttendanceGroupInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceProjectRecordContract;
import com.zallalia.bluecollar.http.contract.manager.GroupInfoContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceProjectRecordPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GroupInfoPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceProjectRecordAdapter;
import com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivityStarter;
import com.zallalia.bluecollar.util.PickerDialogHelper;

import java.util.Calendar;
import java.util.Date;

/**
 * 记工统计
 */
public class AttendanceProjectRecordActivity extends BaseListActivity implements
        GroupInfoContract.View, AttendanceProjectRecordContract.View {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_status)
    TextView tvGroupStatus;
    @BindView(R.id.tv_group_type)
    TextView tvGroupType;
    @BindView(R.id.tv_group_leader_name)
    TextView tvGroupLeaderName;
    @BindView(R.id.tv_worker_count)
    TextView tvWorkerCount;
    /**
     * Optional launch arguments. If groupId is missing, no record request is sent from either
     * refresh or loadMore.
     */
    @Arg(optional = true)
    String projId;
    @Arg(optional = true)
    String groupId;

    private AttendanceProjectRecordAdapter adapter;
    private GroupInfoPresenter groupInfoPresenter;
    private AttendanceProjectRecordPresenter recordPresenter;

    /**
     * The month used in requests, in yyyy-MM form; the header shows the same month as yyyy.MM.
     */
    private String yearMonth;

    /**
     * Static, so it outlives this activity and holds the status of the group last shown by any
     * instance. It stays -1 until group info arrives.
     */
    public static int userStatus = -1;//用户进离场状态
    @BindView(R.id.ll_form)
    LinearLayout llForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_project_record);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("记工统计");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new AttendanceProjectRecordAdapter(this));

        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Passes the current yearMonth, so the detail opens for the month being viewed,
                // together with the tapped row's user account.
                AttendanceRecordDetailActivityStarter.start(AttendanceProjectRecordActivity.this,
                        projId, groupId, adapter.getItem(position).getUserAccount(), yearMonth, 0);
            }
        });
        super.initUI();
    }

    @Override
    protected void initData() {
        groupInfoPresenter = new GroupInfoPresenter(this, ManagerModel.newInstance());
        addPresenter(groupInfoPresenter);
        groupInfoPresenter.getGroupInfo(projId, groupId);

        recordPresenter = new AttendanceProjectRecordPresenter(this, ManagerModel.newInstance());
        addPresenter(recordPresenter);
        // yearMonth must be set before the refresh below, because refresh sends it with the
        // request; it starts at the current month on the device clock.
        Calendar calendar = Calendar.getInstance();
        tvDate.setText(DateUtils.date2str(calendar.getTime(), "yyyy.MM"));
        yearMonth = DateUtils.date2str(calendar.getTime(), "yyyy-MM");

        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(yearMonth)) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void refresh() {
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(yearMonth)) {
            recordPresenter.getAttendanceProjectRecord(projId, groupId, yearMonth, 1);
        }
    }

    @Override
    protected void loadMore() {
        // Same guard as refresh, so load-more also does nothing without a group id.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(yearMonth)) {
            recordPresenter.getAttendanceProjectRecord(projId, groupId, yearMonth, pageNum);
        }
    }

    /**
     * pageNum and loadType belong to the base list activity and drive the replace-or-append choice
     * below.
     */
    @Override
    public void showAttendanceProjectRecord(PageInfo<AttendanceWorkInfo> data) {
        // A refresh replaces the list and resets pageNum to 2; any other value appends and
        // advances pageNum by one.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays enabled only while the server's total is above the number of rows held.
        // For example, a total of 45 with 40 rows held keeps it enabled.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showGroupInfo(AttendanceGroupInfo data) {
        if (data != null) {
            tvGroupName.setText(data.getGroupName());
            // The raw status is stored before the display branch, even though only 0 is treated
            // specially below.
            userStatus = data.getStatus();
            // Every status other than 0 gets the off-site label and colors.
            if (data.getStatus() == 0) {
                //0在场
                tvGroupStatus.setText("进场");
                tvGroupStatus.setTextColor(ContextCompat.getColor(this, R.color.color_main));
                tvGroupStatus.setBackgroundResource(R.drawable.bg_frame_color_main);

            } else {
                //1离场
                tvGroupStatus.setText("离场");
                tvGroupStatus.setTextColor(ContextCompat.getColor(this, R.color.color_yellow));
                tvGroupStatus.setBackgroundResource(R.drawable.bg_frame_yellow);
            }
            tvGroupType.setText(data.getGroupType());
            tvGroupLeaderName.setText("班长：" + data.getMonitorName());
            tvWorkerCount.setText("在册人数：" + data.getNum() + "人");

        }
    }

    /**
     * 选择月份
     */
    private void selectDate() {
        // The picker opens on the current month each time, not on yearMonth, and allows months
        // from the start of 1970 up to the present.
        Calendar selectDateC = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, Calendar.JANUARY, 1);//起始日期
        Calendar endDate = Calendar.getInstance();//结束日期
        PickerDialogHelper.showYearMonthPicker(AttendanceProjectRecordActivity.this,
                selectDateC, startDate, endDate, false,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Both the shown form and the request form of the month are updated before
                        // the refresh, so the reloaded list uses the new month.
                        tvDate.setText(DateUtils.date2str(date, "yyyy.MM"));
                        yearMonth = DateUtils.date2str(date, "yyyy-MM");
                        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(yearMonth)) {
                            refreshLayout.autoRefresh();
                        }
                    }
                });
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_date})
    public void onViewClicked(View view) {
        // Only back and the month label are bound here; back just finishes the activity.
        switch (view.getId()) {
            case R.id.tv_date:
                selectDate();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
