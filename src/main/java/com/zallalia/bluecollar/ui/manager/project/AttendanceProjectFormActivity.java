/*
 * Shows attendance statistics for one work group on a chosen day: a header with the group's
 * details, a calendar strip of days and a paged list of attendance records. initData creates both
 * presenters and asks for the group info, and the reply fills the header through showGroupInfo.
 * Choosing a day updates selectDate and dateTime and then requests a refresh; this happens by
 * tapping the strip, by using the date picker or by pressing the today button. refresh loads page
 * 1 for that group and date, and loadMore asks for later pages using the pageNum kept by the base
 * list activity. Vertical swipes on the strip switch between a one-week row and a full month grid,
 * and horizontal swipes in the month grid step between months.
 */
package com.zallalia.bluecollar.ui.manager.project;

import activitystarter.Arg;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import com.zallalia.bluecollar.data.info.AttendanceFormInfo;
import com.zallalia.bluecollar.data.info.AttendanceGroupInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceFormContract;
import com.zallalia.bluecollar.http.contract.manager.GroupInfoContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceFormPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GroupInfoPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceProjectFormAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.CalendarDayAdapter;
import com.zallalia.bluecollar.util.CalendarUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.widget.ScrollRecycleView;

import java.util.Calendar;
import java.util.Date;

/**
 * 考勤统计
 */
public class AttendanceProjectFormActivity extends BaseListActivity
        implements AttendanceFormContract.View, GroupInfoContract.View {
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_calendar_day)
    ScrollRecycleView rlCalendarDay;
    @BindView(R.id.tv_today)
    TextView tvToday;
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
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    /**
     * Both ids come from the launching intent through the generated starter, and either may be
     * missing. Without groupId, refresh sends no list request.
     */
    @Arg(optional = true)
    String projId;
    @Arg(optional = true)
    String groupId;

    private AttendanceProjectFormAdapter adapter;
    private CalendarDayAdapter dayAdapter;

    private AttendanceFormPresenter presenter;
    private GroupInfoPresenter groupInfoPresenter;

    /**
     * The currently chosen day. setToday sets it during initUI, before the scroll listener is
     * installed, so the swipe callbacks that read it have a value.
     */
    private Date selectDate;
    /**
     * The same day as selectDate, in yyyy-MM-dd form; this string is sent with each list request.
     */
    private String dateTime;
    /**
     * When false the strip holds the week row from getCalendarWeekData; when true it holds the
     * month grid from getCalendarData.
     */
    private boolean isCalendarAll = false;//判断日历列表是否展开

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_project_form);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("考勤统计");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new AttendanceProjectFormAdapter(this));


        // Seven columns, so each row of the day grid holds one week.
        rlCalendarDay.setLayoutManager(new GridLayoutManager(this, 7));
        rlCalendarDay.setAdapter(dayAdapter = new CalendarDayAdapter(this));
        dayAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // A tap only reselects within the days already loaded. Unlike setSelectDate it
                // does not rebuild the day list, so the week or month on screen stays as it is.
                selectDate = dayAdapter.getItem(position);
                dateTime = DateUtils.date2str(selectDate, "yyyy-MM-dd");
                tvDate.setText(DateUtils.date2str(selectDate, "yyyy年MM月"));
                dayAdapter.setSelectDay(selectDate);
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(dateTime)) {
                    refreshLayout.autoRefresh();
                }
            }
        });
        // Selects today before the scroll listener is attached, so selectDate is set by the time
        // any swipe callback reads it.
        setToday();

        rlCalendarDay.setScrollListener(new ScrollRecycleView.ScrollListener() {
            @Override
            public void scrollToLeft() {
                if (isCalendarAll) {
                    Calendar currentDate = Calendar.getInstance();
                    // Advances only when the selected year or month differs from today's. With the
                    // current month selected, a left swipe therefore does nothing.
                    if (currentDate.getTime().getYear() != selectDate.getYear() || currentDate.getTime().getMonth() != selectDate.getMonth()) {
                        setSelectDate(CalendarUtil.newInstance().getCalendarNextData(selectDate));
                    }
                }
            }

            @Override
            public void scrollToRight() {
                if (isCalendarAll) {
                    // Each right swipe in month mode moves to the month given by
                    // getCalendarLastData, with no bound checked here.
                    setSelectDate(CalendarUtil.newInstance().getCalendarLastData(selectDate));
                }
            }

            @Override
            public void scrollToTop() {
                if (isCalendarAll) {
                    // The flag is flipped before the reload, so further upward swipes while
                    // collapsed do nothing until a downward swipe expands the grid again.
                    isCalendarAll = false;
                    dayAdapter.loadData(CalendarUtil.newInstance().getCalendarWeekData(selectDate));
                }
            }

            @Override
            public void scrollToBottom() {
                if (!isCalendarAll) {
                    isCalendarAll = true;
                    dayAdapter.loadData(CalendarUtil.newInstance().getCalendarData(selectDate));
                }
            }
        });

        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new AttendanceFormPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        groupInfoPresenter = new GroupInfoPresenter(this, ManagerModel.newInstance());
        addPresenter(groupInfoPresenter);
        // Group details are requested once here; the list itself loads only when a refresh is
        // triggered.
        groupInfoPresenter.getGroupInfo(projId, groupId);
    }

    @Override
    protected void refresh() {
        // Without a group id or date, the request is skipped and the list keeps its current rows.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(dateTime)) {
            presenter.getAttendanceFormList(projId, groupId, dateTime, 1);
        }
    }

    @Override
    protected void loadMore() {
        // Asks for the page in pageNum, which showAttendanceFormList advanced after the previous
        // page arrived.
        presenter.getAttendanceFormList(projId, groupId, dateTime, pageNum);
    }

    @Override
    public void showAttendanceFormList(PageInfo<AttendanceFormInfo> data) {
        llForm.setVisibility(View.VISIBLE);
        // After a refresh the page replaces the list and pageNum goes to 2, so the next
        // loadMore asks for page 2. Any other loadType appends the page and advances pageNum.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on only while the server's total exceeds the rows held. For example, a
        // total of 25 with 20 rows loaded keeps it on, and once 5 more are appended it turns off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void showAttendanceFormData(int isAttenceNum, int noAttenceNum) {

    }

    @Override
    public void showGroupInfo(AttendanceGroupInfo data) {
        if (data != null) {
            tvGroupName.setText(data.getGroupName());
            // Every status other than 0 gets the off-site label and colors, not just 1.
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

    @Override
    public void showErrorResult() {
        // A failed request hides the whole form area, and the next successful list reply makes it
        // visible again.
        llForm.setVisibility(View.GONE);
    }

    /**
     * 选择日期
     */
    private void selectDate() {
        // The picker opens on the currently selected day and allows any day from the start of 1970
        // up to the present moment.
        Calendar selectDateC = Calendar.getInstance();
        selectDateC.setTime(selectDate);
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, Calendar.JANUARY, 1);//起始日期
        Calendar endDate = Calendar.getInstance();//结束日期
        PickerDialogHelper.showTimePicker(AttendanceProjectFormActivity.this,
                selectDateC, startDate, endDate, false, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        setSelectDate(date);
                    }
                });
    }

    /**
     * The main way to change the day, used by setToday, the date picker and the month swipes. It
     * updates the header month text and dateTime and rebuilds the day list around the new date in
     * the current week or month mode. It then marks the date selected and refreshes the list when
     * a group id is present.
     */
    public void setSelectDate(Date date) {
        selectDate = date;
        tvDate.setText(DateUtils.date2str(selectDate, "yyyy年MM月"));
        dateTime = DateUtils.date2str(selectDate, "yyyy-MM-dd");
        if (isCalendarAll) {
            dayAdapter.loadData(CalendarUtil.newInstance().getCalendarData(selectDate));
        } else {
            dayAdapter.loadData(CalendarUtil.newInstance().getCalendarWeekData(selectDate));
        }
        dayAdapter.setSelectDay(selectDate);
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(dateTime)) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 点击今天
     */
    public void setToday() {
        // Takes the current moment from the device clock in the default time zone.
        Calendar currentDate = Calendar.getInstance();
        setSelectDate(currentDate.getTime());
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_date, R.id.tv_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                selectDate();
                break;
            case R.id.tv_today:
                setToday();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
