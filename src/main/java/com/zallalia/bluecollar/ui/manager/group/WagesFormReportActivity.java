/*
 * Shows one group's monthly wage report: a header with group, leader, phone, total amount and a
 * status icon, a paged list of wage forms, and a list of rejection records, with actions to
 * report, reject or accept. Project, group, month and role come in as optional starter arguments.
 * Every refresh, which runs on resume and after an action succeeds, sends three requests, and
 * their replies fill the list, the header and the rejection list. The header reply stores the
 * report id and status, which the action buttons and row taps use. The paging state (pageNum,
 * loadType) and refreshLayout come from BaseListActivity.
 */
package com.zallalia.bluecollar.ui.manager.group;

import activitystarter.Arg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesFormInfo;
import com.zallalia.bluecollar.data.info.WagesGroupInfo;
import com.zallalia.bluecollar.data.info.WagesRejectInfo;
import com.zallalia.bluecollar.http.contract.wages.WagesReportContract;
import com.zallalia.bluecollar.http.model.WagesModel;
import com.zallalia.bluecollar.http.presenter.wages.WagesReportPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.WagesFormReportAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.WagesFormReportRejectAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

public class WagesFormReportActivity extends BaseListActivity implements WagesReportContract.View {
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.tv_accept)
    TextView tvAccept;
    @BindView(R.id.ll_confirm)
    LinearLayout llConfirm;
    @BindView(R.id.tv_group_leader_name)
    TextView tvGroupLeaderName;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_reject)
    RecyclerView rlReject;

    private WagesReportPresenter presenter;
    /**
     * Report id from the latest header reply; the report, reject and accept actions send it, and
     * it is null until that reply arrives.
     */
    private String id;
    /**
     * Status code from the latest header reply, passed along when a wage row is opened.
     */
    private String status;

    /**
     * Filled in by the generated starter; as optional arguments they keep default values when the
     * caller omits them.
     */
    @Arg(optional = true)
    int roleType;
    @Arg(optional = true)
    String projectId;
    @Arg(optional = true)
    String groupId;
    @Arg(optional = true)
    String wagesMonth;
    private WagesFormReportAdapter adapter;
    private WagesFormReportRejectAdapter rejectAdapter;
    private int evenFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_form_report);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the screen after returning from the reject screen or
        // the detail page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initUI() {
        tvTitle.setText("工资单");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new WagesFormReportAdapter(this));
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // Opens the detail page for the tapped row's wages id with the current role and
                // report status.
                ViewH5DetailUtil.detailOfH5Wages(WagesFormReportActivity.this, adapter.getItem(position).getWagesId(), roleType, status,1);
            }
        });

        rlReject.setLayoutManager(new LinearLayoutManager(this));
        rlReject.setAdapter(rejectAdapter = new WagesFormReportRejectAdapter(this));
        super.initUI();
    }


    @Override
    protected void initData() {
        presenter = new WagesReportPresenter(this, WagesModel.newInstance());
        addPresenter(presenter);
    }

    @Override
    protected void refresh() {
        // The header, the first list page and the rejection list are requested independently, so
        // their replies can arrive in any order.
        presenter.getWagesReportGroupDetail(projectId, groupId, wagesMonth, roleType);
        presenter.getWagesReportList(projectId, groupId, wagesMonth, roleType, 1);
        presenter.getWagesReportRejectList(projectId, groupId, wagesMonth, roleType);
    }

    @Override
    protected void loadMore() {
        // After a refresh pageNum is 2, so the first load-more asks for page 2, and each append
        // moves it on by one.
        presenter.getWagesReportList(projectId, groupId, wagesMonth, roleType, pageNum);
    }

    @Override
    public void showWagesReportList(PageInfo<WagesFormInfo> data) {
        // After a refresh the list is replaced and the next page is set to 2. Any other load
        // appends and advances pageNum.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }

        // Load-more stays on only while the server total exceeds the rows held; with a total of
        // 25, it stays on at 20 rows and turns off at 25.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }

    }

    @Override
    public void showWagesReportDetail(WagesGroupInfo data) {
        if (data != null) {
            id = data.getId();
            tvGroupName.setText(data.getGroup().getName());
            tvGroupLeaderName.setText("班长：" + data.getGroup().getMonitorName());
            tvPhone.setText("电话：" + data.getGroup().getMonitorPhone());
            tvTotalPrice.setText("上报总金额：" + data.getTotalWages() + "元");
            status = data.getStatus();
            // Status "1" shows the accept/reject bar, "4" and any unlisted value show the report
            // button, and "2", "3" and "5" show neither; each status has its own icon.
            if (TextUtils.equals("1", data.getStatus())) {
                ivStatus.setImageResource(R.mipmap.iv_status_wages_confirm_wait);
                llConfirm.setVisibility(View.VISIBLE);
                tvReport.setVisibility(View.GONE);
            } else if (TextUtils.equals("2", data.getStatus())) {
                llConfirm.setVisibility(View.GONE);
                tvReport.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.iv_status_wages_confirm);
            } else if (TextUtils.equals("3", data.getStatus())) {
                tvReport.setVisibility(View.GONE);
                llConfirm.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.iv_status_wages_reject);
            } else if (TextUtils.equals("4", data.getStatus())) {
                tvReport.setVisibility(View.VISIBLE);
                llConfirm.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.iv_status_wages_was_rejected);
            } else if (TextUtils.equals("5", data.getStatus())) {
                llConfirm.setVisibility(View.GONE);
                tvReport.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.iv_status_wages_report);
            } else {
                tvReport.setVisibility(View.VISIBLE);
                llConfirm.setVisibility(View.GONE);
                ivStatus.setImageResource(R.mipmap.iv_status_wages_unreport);
            }
            // The job status is stored in a static field of ProjectDetailActivity, and any value
            // other than 0 hides both action controls whatever the report status is.
            ProjectDetailActivity.userStatus = Integer.parseInt(data.getGroup().getJobStatus());
            if (ProjectDetailActivity.userStatus != 0) {
                llConfirm.setVisibility(View.GONE);
                tvReport.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showWagesReportRejrctList(PageInfo<WagesRejectInfo> data) {
        // The list is hidden for a null or empty reply; on null the method returns before touching
        // the layout or the adapter.
        rlReject.setVisibility(null == data || data.getList().size() <= 0 ? View.GONE : View.VISIBLE);
        if (null == data) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlReject.getLayoutParams();
        // With more than one record the list is held at 130dp so it scrolls inside that height; a
        // single record wraps its content.
        if (data.getList().size() > 1) {
            layoutParams.height = DisplayUtils.dip2px(this, 130);
        } else {
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }

        rlReject.setLayoutParams(layoutParams);
        rejectAdapter.loadData(data.getList());
    }

    @Override
    public void showReportResult() {
        // The success message goes through showError, then the refresh reloads the new status.
        showError("操作成功");
        refreshLayout.autoRefresh();
    }


    @Override
    @OnClick({R.id.iv_back, R.id.tv_report, R.id.tv_reject, R.id.tv_accept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_report:
                // Report and accept act on the id from the last header reply.
                presenter.wagesReport(id, roleType);
                break;
            case R.id.tv_reject:
                // Rejection is entered on a separate screen, and onResume refreshes this one when
                // it returns.
                WagesRejectActivityStarter.start(this, id, roleType);
                break;
            case R.id.tv_accept:
                presenter.wagesReceive(id, roleType);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }


}
