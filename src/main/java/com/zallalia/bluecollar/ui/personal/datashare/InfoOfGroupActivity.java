/*
 * Shows one group's details and report state, and starts reporting for the group. projId and
 * groupId arrive as optional starter arguments. initData asks DataShareGroupPresenter for the
 * detail, and showGroupDetail uses it to fill the labels and the report list and to enable or grey
 * out the report button. The report button asks ReportPresenter for report units under a combined
 * key. showReportUnit then opens a submit dialog, and the ids chosen there are reported with
 * GROUP_TYPE. A three-entry grid opens the people, attendance or wage screens. The group-list,
 * report-result and dealReportResult callbacks are empty.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import activitystarter.Arg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.entity.BaseItemEntity;
import com.zallalia.bluecollar.data.info.DataShareGroupDetailInfo;
import com.zallalia.bluecollar.data.info.DataShareGroupListInfo;
import com.zallalia.bluecollar.data.info.HaveErrorReportUnitInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.DataShareGroupContract;
import com.zallalia.bluecollar.http.contract.personal.ReportContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.DataShareGroupPresenter;
import com.zallalia.bluecollar.http.presenter.personal.ReportPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.GridItemAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.GroupInfoReportAdapter;
import com.zallalia.bluecollar.util.DateUtil;
import com.zallalia.bluecollar.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class InfoOfGroupActivity extends BaseActivity implements DataShareGroupContract.View, ReportContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_status)
    TextView tvGroupStatus;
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
    @BindView(R.id.rv_report)
    RecyclerView rvReport;
    @BindView(R.id.rv_group_navigation)
    RecyclerView rvGroupNavigation;

    /**
     * Optional starter arguments, so either can be null. A null value still reaches the detail
     * request, the child screens and the report key.
     */
    @Arg(optional = true)
    String projId;
    @Arg(optional = true)
    String groupId;

    /**
     * Two presenters: one loads the group detail, the other fetches report units and submits
     * reports. Both are registered through addPresenter.
     */
    private DataShareGroupPresenter groupPresenter;
    private GroupInfoReportAdapter reportAdapter;
    private GridItemAdapter mGridItemAdapter;

    private ReportPresenter mReportPresenter;

    /**
     * Grid entries with a null target class, because clicks are routed by position instead of by a
     * stored class.
     */
    private List<BaseItemEntity> mGridItems = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_of_group);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("班组信息");
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        rvReport.setAdapter(reportAdapter = new GroupInfoReportAdapter(this));

        rvGroupNavigation.setLayoutManager(new GridLayoutManager(this, 3));
        rvGroupNavigation.setAdapter(mGridItemAdapter = new GridItemAdapter(this));
        mGridItemAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // The group name is read from the label. Before showGroupDetail fills it, the
                // label text is passed on instead of a loaded name.
                String trim = tvGroupName.getText().toString().trim();
                // position 2 is the wage item, the others open the group child page
                if (position == 2) {
                    Intent intent = new Intent(InfoOfGroupActivity.this, WageInfoActivity.class);
                    intent.putExtra("projectId", projId);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("groupName", trim);
                    startActivity(intent);
                } else {
                    // The position is passed as is. Indices 0 and 1 match the first two entries of
                    // mGridItems, so reordering that list changes what the child screen shows.
                    InfoOfGroupChildActivityStarter.start(InfoOfGroupActivity.this, position, projId, groupId, trim);
                }
            }
        });
    }

    @Override
    protected void initData() {
        groupPresenter = new DataShareGroupPresenter(this, PersonalModel.newInstance());
        addPresenter(groupPresenter);
        // Sent before the grid is filled. The reply arrives asynchronously in showGroupDetail.
        groupPresenter.getDatashareGroupDetail(projId, groupId);

        mReportPresenter = new ReportPresenter(this, PersonalModel.newInstance());
        addPresenter(mReportPresenter);

        // The order here fixes the positions the click handler relies on: 0 people, 1 attendance,
        // 2 wages.
        mGridItems.add(new BaseItemEntity("人员信息", R.mipmap.ic_datashare_group_people, null));
        mGridItems.add(new BaseItemEntity("考勤信息", R.mipmap.ic_datashare_group_attendance, null));
        mGridItems.add(new BaseItemEntity("工资发放信息", R.mipmap.ic_datashare_group_wages, null));
        mGridItemAdapter.loadData(mGridItems);
    }

    @Override
    public void showGroupList(PageInfo<DataShareGroupListInfo> data) {

    }

    @Override
    public void showGroupDetail(DataShareGroupDetailInfo data) {

        // When every unit is already reported, the button is greyed out and disabled. Otherwise it
        // is yellow and clickable.
        if (data.isIsReportAll()) {
            tvReport.setTextColor(ContextCompat.getColor(this, R.color.color_grey_666666));
            tvReport.setEnabled(false);
        } else {
            tvReport.setTextColor(ContextCompat.getColor(this, R.color.color_yellow));
            tvReport.setEnabled(true);
        }
        tvGroupName.setText(data.getName());
        tvGroupStatus.setText(data.getJobStatusName());
        tvMonitorName.setText("班长：" + data.getMonitorName());
        tvGroupWorkerNumber.setText("在册人数：" + data.getNum() + "人");
        // Both dates go through DateUtil.format and are prefixed with their labels.
        tvEnterDate.setText("进场时间：" + DateUtil.format(data.getJoinDate()));
        tvLeaveDate.setText("离场时间：" + DateUtil.format(data.getLeaveDate()));
        tvLabourPartner.setText("所属合作方：" + data.getCoopName());
        reportAdapter.loadData(data.getReports());
    }

    @Override
    public void showReportResult(boolean isSuccess) {

    }

    @Override
    public void showReportUnit(String bizId, HaveErrorReportUnitInfo info) {
        // bizId is captured from this callback's parameter, so the dialog reports under the same
        // key the units were fetched for.
        DialogUtil.showSubmitDialog(this, info, new DialogUtil.SubmitListener() {
            @Override
            public void onSubmit(List<String> groupIdList) {
                // The same type code as in the getReportUnitInfo call, together with the ids chosen
                // in the dialog.
                mReportPresenter.report(bizId, Contract.ReportType.GROUP_TYPE, groupIdList);
            }
        });
    }

    @Override
    public void dealReportResult() {

    }

    @OnClick({R.id.iv_back, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_report:
                // The key is plain string concatenation. For example, groupId "12" and projId "5"
                // give "125", and a null id contributes the text "null". The reply comes back in
                // showReportUnit.
                mReportPresenter.getReportUnitInfo(groupId + projId, Contract.ReportType.GROUP_TYPE);
                break;
        }
    }
}
