/*
 * Shows a table of wage records taken from DataHolder, lets the user select the rows whose bank is
 * set, and reports the selected ids in one batch. The flow runs through BatchReportPresenter:
 * report asks for the units, the presenter answers with showBatchReportUnit, the dialog's submit
 * calls batchReport, and dealBatchReportResult returns RESULT_OK and closes the screen. mWageIdSet
 * is the single selection state, shared by the row checkboxes, checkAll, unCheckAll, updateUI and
 * report. initData fills mTitleAdapter and needs the list to hold at least one record, so initUI
 * must run before it.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.util.DensityUtil;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.holder.DataHolder;
import com.zallalia.bluecollar.data.info.DataShareGroupChildListInfo;
import com.zallalia.bluecollar.data.info.ReportUnitInfo;
import com.zallalia.bluecollar.data.info.ReportWageInfo;
import com.zallalia.bluecollar.http.contract.personal.BatchReportContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.BatchReportPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.InfoOfChildReportAdapter;
import com.zallalia.bluecollar.util.DialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ReportWageActivity extends BaseActivity implements BatchReportContract.View {

    public static final String REPORT_YEAR_MONTH = "yearMonth";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.rl_title)
    RecyclerView rlTitle;
    @BindView(R.id.scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_total)
    RelativeLayout rlTotal;
    @BindView(R.id.cb_total_selection)
    CheckBox cbTotalSelection;
    @BindView(R.id.rl_total_selection)
    RelativeLayout rlTotalSelection;
    @BindView(R.id.bt_report)
    Button btReport;
    private List<ReportWageInfo> mWageInfoList;
    private TableTitleAdapter mTitleAdapter;
    private TableRowAdapter mRowAdapter;
    private int mReportType;
    private BatchReportPresenter mBatchReportPresenter;
    /**
     * Counts the records without a bank set; updateUI subtracts it to get the number of rows that
     * can be selected.
     */
    private int mUnEnable;

    /**
     * The TreeSet keeps each id at most once and sorted, so report hands the presenter the ids in
     * ascending order.
     */
    private Set<String> mWageIdSet = new TreeSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_wage);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("工资批量上报");
        String yearMonth = getIntent().getStringExtra(REPORT_YEAR_MONTH);
        tvSelectDate.setText(yearMonth);
        rlTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTitleAdapter = new TableTitleAdapter(R.layout.item_date_share_group_child_report, new ArrayList<String>());
        rlTitle.setAdapter(mTitleAdapter);
        // A click listener fires only on user taps, so updateUI calling setChecked does not
        // trigger checkAll or unCheckAll.
        cbTotalSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbTotalSelection.isChecked()) {
                    mRowAdapter.checkAll();
                } else {
                    mRowAdapter.unCheckAll();
                }
            }
        });
    }

    @Override
    protected void initData() {
        mReportType = Contract.ReportType.WAGES_TYPE;
        mBatchReportPresenter = new BatchReportPresenter(this, PersonalModel.newInstance());
        addPresenter(mBatchReportPresenter);
        // Column titles start with the string-array entries, then one column per report of the
        // first record, then a blank column at index 0. For example, array entries A and B plus
        // one report X give ["", A, B, "上报X"].
        List<String> titleList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.list_report_salary)));
        mWageInfoList = DataHolder.newInstance().getWageInfoList();
        for (ReportWageInfo reportWageInfo : mWageInfoList) {
            if (!reportWageInfo.isSetBank()) {
                mUnEnable++;
            }
        }
        // The first record's reports define the columns for all rows; an empty wage list makes
        // get(0) throw.
        ReportWageInfo reportWageInfo = mWageInfoList.get(0);
        for (DataShareGroupChildListInfo.ReportsBean reportsBean : reportWageInfo.getReports()) {
            String reportName = "上报" + reportsBean.getReprotName();
            titleList.add(reportName);
        }
        titleList.add(0, "");
        mTitleAdapter.replaceData(titleList);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets its own copy of the list, while checkAll still reads mWageInfoList.
        mRowAdapter = new TableRowAdapter(R.layout.item_report_wages, new ArrayList<>(mWageInfoList));
        recyclerView.setAdapter(mRowAdapter);
    }

    @OnClick({R.id.iv_back, R.id.bt_report, R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_report:
                report();
                break;
            case R.id.tv_select_date:
                break;
        }
    }

    private void report() {
        // With nothing selected only an error is shown; otherwise the presenter receives a new
        // list of the selected ids.
        if (mWageIdSet.isEmpty()) {
            showError("您当前未选择上报人员");
        } else {
            mBatchReportPresenter.getBatchReportUnitInfo(new ArrayList<>(mWageIdSet), mReportType);
        }
    }

    private void updateUI() {
        int checkedCount = mWageIdSet.size();
        if (checkedCount == 0) {
            btReport.setText("上报");
        } else {
            String reportCount = "上报(" + checkedCount + ")";
            btReport.setText(reportCount);
        }
        // For example, 5 rows with 1 lacking a bank give a total of 4, and selecting all 4 ticks
        // the select-all box. If no row has a bank, the total is 0 and an empty selection also
        // ticks it.
        int totalCount = mRowAdapter.getItemCount() - mUnEnable;
        if (checkedCount == totalCount) {
            cbTotalSelection.setChecked(true);
        } else {
            cbTotalSelection.setChecked(false);
        }
    }

    @Override
    public void dealBatchReportResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showBatchReportUnit(List<String> bizIds, List<ReportUnitInfo> info) {
        DialogUtil.showBatchSubmitDialog(this, info, new DialogUtil.SubmitListener() {
            @Override
            public void onSubmit(List<String> unitIdList) {
                // bizIds comes from the presenter's callback, and unitIdList holds the units
                // chosen in the dialog.
                mBatchReportPresenter.batchReport(bizIds, mReportType, unitIdList);
            }
        });
    }

    class TableTitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public TableTitleAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Position 0 is the blank checkbox column, fixed at 50dp, and position 1 is fixed at
            // 60dp; other titles keep the layout's width.
            if (helper.getLayoutPosition() == 0) {
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(mContext, 50);
                helper.itemView.setLayoutParams(layoutParams);
            }
            if (helper.getLayoutPosition() == 1) {
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(mContext, 60);
                helper.itemView.setLayoutParams(layoutParams);
            }
            helper.setText(R.id.tv_title, item)
                    .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.color_grey_333333));
        }
    }

    class TableRowAdapter extends BaseQuickAdapter<ReportWageInfo, BaseViewHolder> {

        public TableRowAdapter(int layoutResId, @Nullable List<ReportWageInfo> data) {
            super(layoutResId, data);
        }

        public void checkAll() {
            mWageIdSet.clear();
            // Only records with a bank set are added, matching the disabled checkboxes of the
            // other rows.
            for (int i = 0; i < mWageInfoList.size(); i++) {
                if (mWageInfoList.get(i).isSetBank()) {
                    mWageIdSet.add(mWageInfoList.get(i).getId());
                }
            }
            // The rebind redraws every checkbox from mWageIdSet, then updateUI refreshes the
            // button count.
            notifyDataSetChanged();
            updateUI();
        }

        public void unCheckAll() {
            mWageIdSet.clear();
            notifyDataSetChanged();
            updateUI();
        }

        @Override
        protected void convert(BaseViewHolder helper, final ReportWageInfo item) {
            helper.setText(R.id.tv_worker_name, item.getWorkerName())
                    .setText(R.id.tv_appoint_wage, item.getPayAbleAmountValue())
                    .setText(R.id.tv_real_wage, item.getActualAmountValue());
            final CheckBox cbWorker = helper.getView(R.id.cb_report);
            cbWorker.setEnabled(item.isSetBank());
            // A recycled view still holds the previous item's listener
            cbWorker.setOnCheckedChangeListener(null);
            // The checked state comes only from mWageIdSet, and setting it while no listener is
            // attached leaves the set unchanged.
            if (mWageIdSet.contains(item.getId())) {
                cbWorker.setChecked(true);
            } else {
                cbWorker.setChecked(false);
            }
            cbWorker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!mWageIdSet.contains(item.getId())) {
                            mWageIdSet.add(item.getId());
                        }
                    } else {
                        if (mWageIdSet.contains(item.getId())) {
                            mWageIdSet.remove(item.getId());
                        }
                    }
                    // Each tap updates the button count and the select-all box.
                    updateUI();
                }
            });

            // A nested horizontal list of this record's reports is rebuilt with a new adapter on
            // every bind.
            RecyclerView rvWage = helper.getView(R.id.rl_report);
            rvWage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            InfoOfChildReportAdapter adapter = new InfoOfChildReportAdapter(mContext);
            rvWage.setAdapter(adapter);
            adapter.loadData(item.getReports());
        }
    }

}
