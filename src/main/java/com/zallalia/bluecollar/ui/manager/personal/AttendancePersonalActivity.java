/*
 * Shows a worker's attendance for one project and month across three tabs, each an
 * AttendancePersonalFragment of a different type. The chosen project id and month are kept in
 * public static fields that the fragments read whenever they request data, so the activity writes
 * them before asking for a reload. Picking a month in the date picker rewrites the month, updates
 * the label and asks only the fragment under the current tab to reload; tapping back finishes the
 * activity.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.MyFragmentPagerAdapter;
import com.zallalia.bluecollar.util.PickerDialogHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
 *我的考勤记录 根据项目id yearMonth带参数请求
 */
public class AttendancePersonalActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_select_project)
    LinearLayout llSelectProject;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Shared with AttendancePersonalFragment, which passes it to every list request; copied from
     * MyApplication in initUI.
     */
    public static String projectId;

    /**
     * Month filter in yyyy-MM form, shared with the fragments the same way; written in initUI and
     * on each picker selection.
     */
    public static String yearMonth;

    private AttendancePersonalFragment recordFragment;

    private AttendancePersonalFragment workFragment;

    private AttendancePersonalFragment pieceFragment;

    protected ArrayList<Fragment> fragments = new ArrayList<>();

    protected List<String> tabTitle = new ArrayList<>();

    /**
     * Month last chosen, kept so the picker reopens on it rather than on today.
     */
    public Date selectDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_personal);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("考勤记录");

        //考勤日期 yyyy-MM
        Calendar calendar = Calendar.getInstance();
        selectDate = calendar.getTime();
        // Starts at the current month, so the first load shows this month's records.
        yearMonth = DateUtils.date2str(calendar.getTime(), "yyyy-MM");
        tvDate.setText(yearMonth);

        //项目ID
        projectId = MyApplication.projectId;
    }

    @Override
    protected void initData() {

        // Titles are in the same order as the fragments added below, and that index is also the
        // type passed to newInstance.
        tabTitle = new ArrayList<>(Arrays.asList("考勤记录", "计工记录", "计件记录"));

        recordFragment = AttendancePersonalFragment.newInstance(0);
        workFragment = AttendancePersonalFragment.newInstance(1);
        pieceFragment = AttendancePersonalFragment.newInstance(2);
        fragments.add(recordFragment);
        fragments.add(workFragment);
        fragments.add(pieceFragment);

        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitle));
        // With three pages, a limit of two keeps all three pages created while any one of them is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
    }

    private void selectDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selectDate);

        Calendar startCalendar = Calendar.getInstance();
        // The picker's range runs from this fixed start up to the current moment held by
        // endCalendar.
        startCalendar.set(1970, Calendar.JANUARY, 1);
        Calendar endCalendar = Calendar.getInstance();

        PickerDialogHelper.showYearMonthPicker(this, calendar, startCalendar, endCalendar, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectDate = date;
                yearMonth = DateUtils.date2str(date, "yyyy-MM");
                tvDate.setText(yearMonth);
                // The new month is already in the static field before refresh, so the reloading
                // fragment requests it.
                refresh();
            }
        });

    }

    protected void refresh() {
        // The tab index matches the fragment order built in initData: 0 is record, 1 is work, 2 is
        // piece.
        if (tabLayout.getCurrentTab() == 0) {
            recordFragment.autoRefresh();
        }
        if (tabLayout.getCurrentTab() == 1) {
            workFragment.autoRefresh();
        }
        if (tabLayout.getCurrentTab() == 2) {
            pieceFragment.autoRefresh();
        }
    }

    @OnClick({R.id.tv_date, R.id.iv_back})
    public void onViewClicked(View view) {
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
