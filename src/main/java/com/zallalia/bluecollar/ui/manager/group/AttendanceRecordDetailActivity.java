/*
 * Shows one worker's monthly work summary for a group, with a header filled from the presenter and
 * two tabs for work and piece records. The optional @Arg fields carry the launch arguments.
 * projectId, groupId, yearMonth and userAccount key the single summary request made in initData,
 * and selectTab chooses the starting tab. The result comes back through showRecordDetailWork.
 */
package com.zallalia.bluecollar.ui.manager.group;

import activitystarter.Arg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendanceDetailRollCallInfo;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRecordDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceRecordDetailPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 记工统计明细
 */

public class AttendanceRecordDetailActivity extends BaseActivity implements AttendanceRecordDetailContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_count_work)
    TextView tvCountWork;
    @BindView(R.id.tv_overtime)
    TextView tvOvertime;
    @BindView(R.id.tv_count_piece)
    TextView tvCountPiece;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Arg(optional = true)
    public String projectId;
    @Arg(optional = true)
    public String groupId;
    @Arg(optional = true)
    public String yearMonth;
    /**
     * Being an int, this is 0 (the work-record tab) unless a value is supplied.
     */
    @Arg(optional = true)
    public int selectTab;
    @Arg(optional = true)
    public String userAccount;
    private AttendanceRecordDetailPresenter presenter;
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    protected List<String> tabTitle = new ArrayList<>();
    private AttendanceRecordDetailWorkFragment workFragment;
    private AttendanceRecordDetailPieceFragment pieceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_record_detail);
    }

    @Override
    protected void initUI() {
        // The date label shows yearMonth exactly as it was passed in.
        tvDate.setText(yearMonth);
        tvTitle.setText("计工统计明细");
        setViewPager();
    }

    @Override
    protected void initData() {
        presenter = new AttendanceRecordDetailPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);

        // The summary is requested once, when the screen is set up; nothing here asks for it
        // again.
        presenter.getAttendanceRecordDetailWork(projectId, groupId, yearMonth, userAccount);
    }

    @Override
    public void showRecordDetailWork(AttendanceWorkInfo data) {
        // A null result leaves the header labels as they were.
        if (data != null) {
            tvPeople.setText(data.getUserName());
            tvGroupName.setText("班组名称：" + data.getGroupName());
            tvDetail.setText("班组：" + data.getMonitorName() + "       班组类型：" + data.getGroupTypeName());
            // Unit suffixes are appended to the raw totals; for example, a totalWorkNumber of 22
            // shows as "22工".
            tvCountWork.setText(data.getTotalWorkNumber() + "工");
            tvOvertime.setText(data.getTotalOvertimeLength() + "小时");
            tvCountPiece.setText(data.getTotalNumber() + "笔");
        }
    }

    @Override
    public void showRecordDetailPieceList(PageInfo<AttendancePieceInfo> data) {

    }

    @Override
    public void showRecordDetailRollCall(AttendanceDetailRollCallInfo data) {

    }

    protected void setViewPager() {
        // Titles are matched to fragments by position, so the order here must match the two adds
        // below.
        tabTitle = new ArrayList<>(Arrays.asList("计工记录", "计件记录"));
        // The fragment references are also kept in fields, besides being added to the pager list.
        fragments.add(workFragment = new AttendanceRecordDetailWorkFragment());
        fragments.add(pieceFragment = new AttendanceRecordDetailPieceFragment());
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragments, tabTitle));
        tabLayout.setViewPager(viewPager);
        // Only two tabs exist, so selectTab should be 0 or 1. The call comes after setViewPager
        // because the tabs are built from the pager.
        tabLayout.setCurrentTab(selectTab);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
