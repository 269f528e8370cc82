/*
 * Shows one group's list of people, attendance or wage rows, chosen by type, and lets the user
 * report a row on its own, report checked rows in batch, or for wages download and share a
 * spreadsheet. initUI picks the adapter and report type, initData registers four presenters, and
 * refresh and loadMore ask the group-child presenter for pages that come back through
 * showChildList. A single report asks for report units, then shows a dialog whose submit sends the
 * report. A batch report gathers checked row IDs in submitReport, asks for units, and submits from
 * a second dialog. The selection count lives in the adapter's mCount, mCanNotreport, isChecked and
 * the select-all checkbox, and the code that changes the list or the checks updates these
 * together.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import activitystarter.Arg;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.RequestParams;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.DownLoadFileEntity;
import com.zallalia.bluecollar.data.info.DataShareGroupChildListInfo;
import com.zallalia.bluecollar.data.info.HaveErrorReportUnitInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ReportUnitInfo;
import com.zallalia.bluecollar.http.contract.common.DownloadFileContract;
import com.zallalia.bluecollar.http.contract.personal.BatchReportContract;
import com.zallalia.bluecollar.http.contract.personal.DataShareGroupChildContract;
import com.zallalia.bluecollar.http.contract.personal.ReportContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.DownloadFilePresenter;
import com.zallalia.bluecollar.http.presenter.personal.BatchReportPresenter;
import com.zallalia.bluecollar.http.presenter.personal.DataShareGroupChildPresenter;
import com.zallalia.bluecollar.http.presenter.personal.ReportPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.personal.adapter.BaseReportRecyclerAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.InfoOfChildTitleAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.InfoOfGroupAttendanceAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.InfoOfGroupPeopleAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.InfoOfGroupWagesAdapter;
import com.zallalia.bluecollar.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class InfoOfGroupChildActivity extends BaseListActivity implements DataShareGroupChildContract.View,
        ReportContract.View, DownloadFileContract.View, BatchReportContract.View {

    /**
     * Relative download path for the wage spreadsheet; it is used only when shareRecord builds its
     * download entity.
     */
    private static final String WAGES_FORM_SHARE_URL = "share/group/downWages.do";

    @BindView(R.id.cb_total_selection)
    CheckBox cbTotalSelection;
    @BindView(R.id.rl_title)
    RecyclerView rlTitle;
    @BindView(R.id.bt_report)
    Button btReport;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.rl_total_selection)
    RelativeLayout rlTotalSelection;
    @BindView(R.id.ll_title_gone)
    RelativeLayout llTitleGone;
    @BindView(R.id.bt_floating_share)
    Button btFloatingShare;
    @BindView(R.id.scrollview)
    HorizontalScrollView scrollView;

    /**
     * Used only in the downloaded file name; if it is null, string concatenation puts the text
     * "null" into that name.
     */
    @Arg(optional = true)
    String groupName;
    /**
     * Selects the tab: 0 people, 1 attendance, 2 wages. It is also sent with every list request.
     */
    @Arg(optional = true)
    public int type;
    /**
     * Total row count from the last page response; it stays 0 until a page arrives, so shareRecord
     * refuses to share before then.
     */
    private int total = 0;
    /**
     * Mirrors the select-all checkbox. checkedTotalSelection flips this flag and then pushes it to
     * the box, so the two must stay in step.
     */
    private boolean isChecked = false;
    private int reportType;
    /**
     * Number of loaded rows whose isIsReportAll is true. These rows are left out of the select-all
     * count, and only cleanData resets the number.
     */
    public int mCanNotreport = 0;
    @Arg(optional = true)
    String projId;
    @Arg(optional = true)
    String groupId;
    private DataShareGroupChildPresenter presenter;
    private BaseReportRecyclerAdapter adapter;
    private InfoOfChildTitleAdapter titleAdapter;
    private ReportPresenter mReportPresenter;
    private BatchReportPresenter mBatchReportPresenter;
    private DownLoadFileEntity mDownloadEntity;
    private String fileName;
    private DownloadFilePresenter mDownloadPresenter;
    private List<String> titleList = new ArrayList<>();
    /**
     * Filled by submitReport with the IDs of checked rows that can still be reported.
     */
    private List<String> bizIds = new ArrayList<>();

    @Override
    @SuppressWarnings("ResultOfMethodCallIgnored")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_of_group_child);
    }


    @Override
    protected void initUI() {
        // isShowCheckbox is static on the adapter class, so it outlives any one activity;
        // resetting it here makes each new screen start with checkboxes hidden, matching the label
        // set below.
        BaseReportRecyclerAdapter.isShowCheckbox = false;
        // The floating share button exists only for the wages tab.
        btFloatingShare.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        switch (type) {
            case 0:     //人员信息
                reportType = Contract.ReportType.PEOPLE_INFO_TYPE;
                tvTitle.setText("人员信息");
                tvRight.setText("批量上报");
                adapter = new InfoOfGroupPeopleAdapter(this);
                break;
            case 1:     //考勤信息
                reportType = Contract.ReportType.ATTENDANCE_TYPE;
                tvTitle.setText("考勤信息");
                tvRight.setText("批量上报");
                adapter = new InfoOfGroupAttendanceAdapter(this);
                break;
            case 2:     //工资发放信息
                reportType = Contract.ReportType.WAGES_TYPE;
                tvTitle.setText("工资发放信息");
                tvRight.setText("批量上报");
                adapter = new InfoOfGroupWagesAdapter(this);
                break;
            default:
                break;
        }
        // Any type outside 0 to 2 leaves adapter unassigned by the switch above.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                switch (view.getId()) {
                    // Only the report button inside a row is handled; the inherited selectPosition
                    // records which row started the report, and the request is keyed by that row's
                    // ID.
                    case R.id.tv_report:
                        selectPosition = position;
                        mReportPresenter.getReportUnitInfo(((DataShareGroupChildListInfo) adapter
                                .getItem(position)).getId(), reportType);
                        //上报数据
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnCheckboxListener(new BaseReportRecyclerAdapter.OnCheckboxListener() {
            @Override
            public void onCheckListener(int mCount) {
                // mCount is the adapter's number of checked rows. For example, with 10 loaded rows
                // of which 3 are fully reported, checking 7 rows sets select-all to true.
                if (mCount == 0) {
                    btReport.setText("上报");
                } else {
                    btReport.setText("上报（" + mCount + "）");
                }

                if (mCount == adapter.getItemCount() - mCanNotreport) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
                cbTotalSelection.setChecked(isChecked);

            }
        });
        super.initUI();
    }

    @Override
    protected void initData() {
        // Every presenter is created and registered before super.initData() is called, so refresh
        // and loadMore find presenter already set.
        mReportPresenter = new ReportPresenter(this, PersonalModel.newInstance());
        addPresenter(mReportPresenter);
        presenter = new DataShareGroupChildPresenter(this,
                PersonalModel.newInstance());
        addPresenter(presenter);
        mDownloadPresenter = new DownloadFilePresenter(this, CommonModel.newInstance());
        addPresenter(mDownloadPresenter);

        mBatchReportPresenter = new BatchReportPresenter(this, PersonalModel.newInstance());
        addPresenter(mBatchReportPresenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 0.
        presenter.getDatashareGroupChildList(type, projId, groupId, 0);
    }

    @Override
    protected void loadMore() {
        // Sends the current pageNum, which showChildList sets to 2 after a refresh and then raises
        // by one after each extra page.
        presenter.getDatashareGroupChildList(type, projId, groupId, pageNum);
    }

    @Override
    public void showChildList(PageInfo<DataShareGroupChildListInfo> data) {
        // A refresh replaces the list; the else branch appends a further page.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            // Resets the counters before counting, so mCanNotreport counts only the rows of this
            // new first page.
            cleanData();
            for (int i = 0; i < data.getList().size(); i++) {
                // Every incoming row starts unchecked, whatever the server sent.
                data.getList().get(i).setCheck(false);
                if (data.getList().get(i).isIsReportAll()) {
                    mCanNotreport++;
                }
            }

            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
            if (data.getList().size() > 0) {
                // The header columns are taken from the first row only, and the header is rebuilt
                // only when the page is not empty.
                titleList.clear();
                titleList.add("姓名");
                // A null or empty report list is replaced with an empty one, so the loop below
                // runs zero times and only the fixed columns remain.
                if (data.getList().get(0).getReports() == null || data.getList().get(0).getReports
                        ().isEmpty()) {
                    data.getList().get(0).setReports(new ArrayList<>());
                }
                for (int i = 0; i < data.getList().get(0).getReports().size(); i++) {
                    titleList.add("上报" + data.getList().get(0).getReports().get(i).getReprotName());
                }
                switch (type) {
                    case 0:
                        titleList.add("状态");
                        titleList.add("进场/离场日期");
                        break;
                    case 1:
                        titleList.add("考勤日期");
                        titleList.add("考勤方式");
                        break;
                    case 2:
                        titleList.add("发放月份");
                        titleList.add("发放工资(元)");
                        break;
                    default:
                        break;
                }
                // A trailing empty title is added, and the grid span equals the title count. For
                // example, two reports on the attendance tab give name, 2 report columns, 2
                // attendance columns and the blank column: 6 columns.
                titleList.add("");
                rlTitle.setLayoutManager(new GridLayoutManager(this, titleList.size()));
                titleAdapter = new InfoOfChildTitleAdapter(this);
                rlTitle.setAdapter(titleAdapter);
                titleAdapter.loadData(titleList);
            }
        } else {
            // Appended rows get the same unchecking and counting as a first page.
            pageNum++;
            for (int i = 0; i < data.getList().size(); i++) {
                data.getList().get(i).setCheck(false);
                if (data.getList().get(i).isIsReportAll()) {
                    mCanNotreport++;
                }
            }
            adapter.insertData(adapter.getItemCount(), data.getList());
            // Each new row was just unchecked, so any new row that can still be reported turns
            // select-all off; fully reported rows do not.
            if (cbTotalSelection.isChecked()) {
                for (int i = 0; i < data.getList().size(); i++) {
                    DataShareGroupChildListInfo info = data.getList().get(i);
                    if (!info.isIsReportAll() && !info.isCheck()) {
                        isChecked = false;
                        cbTotalSelection.setChecked(false);
                        break;
                    }
                }
            }
        }
        // Loading more stops once the loaded rows reach the server total. For example, a total of
        // 25 with 25 rows loaded disables it.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
        total = data.getTotal();
    }

    @Override
    public void showReportUnit(String bizId, HaveErrorReportUnitInfo info) {
        // The dialog's submit reports this single row, identified by bizId, to the unit IDs the
        // user picked.
        DialogUtil.showSubmitDialog(this, info, new DialogUtil.SubmitListener() {
            @Override
            public void onSubmit(List<String> unitIdList) {
                mReportPresenter.report(bizId, reportType, unitIdList);
            }
        });
    }

    @Override
    public void showBatchReportUnit(List<String> bizIds, List<ReportUnitInfo> info) {
        // The batch submit sends the IDs and chosen units, then clears the ID list.
        DialogUtil.showBatchSubmitDialog(this, info, new DialogUtil.SubmitListener() {
            @Override
            public void onSubmit(List<String> unitIdList) {
                mBatchReportPresenter.batchReport(bizIds, reportType, unitIdList);
                bizIds.clear();
            }
        });
    }

    @Override
    public void dealReportResult() {
        // This calls the base class's initData, not this class's override, so no presenters are
        // created again; the checkbox counters are left as they are.
        super.initData();
    }

    @Override
    public void dealBatchReportResult() {
        // After a batch report the selection counters and the select-all box are reset before the
        // base initData runs.
        cleanData();
        super.initData();
    }

    /**
     * Returns mCanNotreport, the adapter count, the select-all flag, the checkbox and the button
     * label to the empty-selection state together.
     */
    private void cleanData() {
        mCanNotreport = 0;
        adapter.mCount = 0;
        isChecked = false;
        cbTotalSelection.setChecked(false);
        btReport.setText("上报");
    }

    private void shareRecord() {
        // Sharing needs at least one row reported by the server; otherwise only an error is shown.
        if (total == 0) {
            showError("列表为空");
        } else {
            // The file is downloaded only after the file permissions are granted; a denial shows a
            // message and does nothing else.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    PermissionConstant.PERMISSIONS_OF_FILE, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            fileName = "工资发放信息_" + groupName + ".xlsx";
                            RequestParams params = new RequestParams();
                            params.put("projId", projId);
                            params.put("groupId", groupId);
                            // The entity is built only once, so later shares reuse the file name
                            // and parameters from the first grant.
                            if (mDownloadEntity == null) {
                                mDownloadEntity = new DownLoadFileEntity()
                                        .setFileName(fileName)
                                        .setDownloadUrl(WAGES_FORM_SHARE_URL)
                                        .setParams(params)
                                        .setDownloadTips("正在下载工资发放信息...")
                                        .setShareTips("分享工资发放信息");
                            }
                            mDownloadPresenter.downloadFileToShare(InfoOfGroupChildActivity
                                    .this, mDownloadEntity);
                        }

                        @Override
                        public void onDenied(String permission) {
                            showError("请在设置中打开文件读取权限");
                        }
                    });
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.rl_total_selection, R.id.cb_total_selection,
            R.id.bt_report, R.id.bt_floating_share, R.id.tv_right})
    public void onViewClicked(View view) {
        // The select-all row and the checkbox itself both toggle through the same method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_total_selection:
                checkedTotalSelection();
                break;
            case R.id.cb_total_selection:
                checkedTotalSelection();
                break;
            case R.id.bt_report:
                submitReport();
                break;
            case R.id.bt_floating_share:
                shareRecord();
                break;
            case R.id.tv_right:
                batchReport();
                break;
            default:
                break;
        }
    }

    private void submitReport() {
        // The ID list is rebuilt on every press. Rows that select-all checked but that are already
        // fully reported are filtered out here.
        bizIds.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (!((DataShareGroupChildListInfo) adapter.getItem(i)).isIsReportAll() && ((DataShareGroupChildListInfo) adapter
                    .getItem(i)).isCheck()) {
                bizIds.add(((DataShareGroupChildListInfo) adapter.getItem(i)).getId());
            }
        }
        mBatchReportPresenter.getBatchReportUnitInfo(bizIds, reportType);
    }

    private void checkedTotalSelection() {
        // The flag is flipped and pushed to the box rather than read from it, so both click
        // sources behave the same way.
        isChecked = !isChecked;
        cbTotalSelection.setChecked(isChecked);
        if (cbTotalSelection.isChecked()) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ((DataShareGroupChildListInfo) adapter.getItem(i)).setCheck(true);
            }
            adapter.mCount = adapter.getItemCount() - mCanNotreport;
            btReport.setText("上报（" + adapter.mCount + "）");
        } else {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ((DataShareGroupChildListInfo) adapter.getItem(i)).setCheck(false);
            }
            adapter.mCount = 0;
            btReport.setText("上报");
        }
        // Redraws every row so its checkbox matches the flags set above.
        adapter.notifyDataSetChanged();
    }

    private void batchReport() {
        // The mode is read from the label text, so the label must stay exactly the string set in
        // initUI and in the else branch below.
        if (TextUtils.equals(tvRight.getText().toString(), "批量上报")) {
            tvRight.setText("取消");
            llTitleGone.setVisibility(View.VISIBLE);
            BaseReportRecyclerAdapter.isShowCheckbox = true;
            adapter.notifyDataSetChanged();
            // On the wages tab, batch mode hides the share button, and leaving batch mode shows it
            // again.
            if (type == 2) btFloatingShare.setVisibility(View.GONE);
            rlTotal.setVisibility(View.VISIBLE);
            // The scroll back to the left edge is posted 100 ms later, so it runs after the
            // header, checkbox and visibility changes above.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, 0);
                }
            }, 100);
        } else {
            tvRight.setText("批量上报");
            llTitleGone.setVisibility(View.GONE);
            BaseReportRecyclerAdapter.isShowCheckbox = false;
            adapter.notifyDataSetChanged();
            if (type == 2) btFloatingShare.setVisibility(View.VISIBLE);
            rlTotal.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, 0);
                }
            }, 100);
        }
    }
}
