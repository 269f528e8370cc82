/*
 * Shows one work group's monthly wage rows for a project. It lets the user edit each worker's two
 * wage amounts, set every wage for the month at once, report a single row or the whole month, and
 * download the month's sheet to share. The month comes from a picker that reaches back about five
 * years. Changing the month, auto-building rows, a bulk wage change, a report or a successful
 * return from the bulk report screen each refetch the list through ReportWageInfoPresenter, and
 * the result arrives in showWageList. Per-row edits are debounced through mHandler, so only the
 * last keystroke within 800 ms reaches ReportWageSetPresenter, whose success callback patches the
 * row's model in place.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.http.RequestParams;
import cdsp.android.util.DateUtils;
import cdsp.android.util.DisplayUtils;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.data.entity.DownLoadFileEntity;
import com.zallalia.bluecollar.data.entity.ReportWageEntity;
import com.zallalia.bluecollar.data.holder.DataHolder;
import com.zallalia.bluecollar.data.info.DataShareGroupChildListInfo;
import com.zallalia.bluecollar.data.info.HaveErrorReportUnitInfo;
import com.zallalia.bluecollar.data.info.ReportWageInfo;
import com.zallalia.bluecollar.http.contract.common.DownloadFileContract;
import com.zallalia.bluecollar.http.contract.personal.ReportContract;
import com.zallalia.bluecollar.http.contract.personal.ReportWageInfoContract;
import com.zallalia.bluecollar.http.contract.personal.ReportWageSetContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.common.DownloadFilePresenter;
import com.zallalia.bluecollar.http.presenter.personal.ReportPresenter;
import com.zallalia.bluecollar.http.presenter.personal.ReportWageInfoPresenter;
import com.zallalia.bluecollar.http.presenter.personal.ReportWageSetPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.InfoOfChildReportAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.InfoOfChildTitleAdapter;
import com.zallalia.bluecollar.util.DialogUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.SpanUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the View for four presenters: each callback below either redraws the list or refetches
 * the month for the current mProjectId, mGroupId and mYearMonth.
 */
public class WageInfoActivity extends BaseActivity implements DownloadFileContract.View,
        ReportWageInfoContract.View, ReportWageSetContract.View, ReportContract.View {

    /**
     * Intent extra keys the caller supplies; initData reads all three, and the group name is used
     * only in the shared file's name.
     */
    public static final String PROJECT_ID = "projectId";
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_NAME = "groupName";

    /**
     * Relative download path given to DownLoadFileEntity; project, group and month travel as
     * request params, not in the path.
     */
    private static final String WAGES_FORM_SHARE_URL = "share/group/downWages.do";

    /**
     * Request codes that onActivityResult tells apart: the first marks one row as set up, the
     * second refetches the whole month.
     */
    private static final int REQUEST_CODE_SETTING_WAGE = 2;
    private static final int REQUEST_CODE_REPORT_WAGE = 3;

    /**
     * Handler message kinds for a debounced wage edit; the what value decides which argument slot
     * of setRowWage receives the wage.
     */
    private static final int EDIT_REAL_WAGE_OK = 4;
    private static final int EDIT_APPOINT_WAGE_OK = 5;
    @BindView(R.id.layout_select_date)
    LinearLayout layoutSelectDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.et_salary_batch)
    EditText etSalaryBatch;
    @BindView(R.id.tv_report_batch)
    TextView tvReportBatch;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.tv_empty_tips)
    TextView tvEmptyTips;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RecyclerView rlTitle;
    @BindView(R.id.scrollview)
    HorizontalScrollView scrollview;
    @BindView(R.id.edit_salary_title)
    TextView editSalaryTitle;

    /**
     * Row adapter for the worker list; its data is replaced on every non-empty fetch.
     */
    private WageInfoAdapter mWageAdapter;
    /**
     * Header row adapter, rebuilt from the first row's reports on every non-empty fetch.
     */
    private InfoOfChildTitleAdapter mTitleAdapter;

    /**
     * Selected month as a yyyy-MM string; it keys every fetch, bulk update, report and download.
     */
    private String mYearMonth;
    private String mProjectId;
    private String mGroupId;
    /**
     * Earliest selectable year: five years before the year at start-up.
     */
    private int mStartYear;
    /**
     * Date last picked, used to preselect the picker; it keeps the full date, not only the month.
     */
    private Date mSelectDate;
    private String mGroupName;
    private String mFileName;

    private ReportWageInfoPresenter mWageInfoPresenter;
    private ReportWageSetPresenter mWageSetPresenter;
    private ReportPresenter mReportPresenter;
    private DownloadFilePresenter mDownloadPresenter;
    /**
     * Built on the first share and reused afterwards with only its params replaced.
     */
    private DownLoadFileEntity mDownloadEntity;

    /**
     * Runs on the main thread once a watcher's 800 ms delay has passed; msg.obj is a
     * ReportWageEntity because both watchers set it before sending.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReportWageEntity wage = (ReportWageEntity) msg.obj;
            switch (msg.what) {
                case EDIT_REAL_WAGE_OK:
                    // Real-wage edit: the wage goes in the fourth argument and null in the third.
                    mWageSetPresenter.setRowWage(wage.getItemPosition(), wage.getReportId(), null, wage.getWage());
                    break;
                case EDIT_APPOINT_WAGE_OK:
                    // Appointed-wage edit: the reverse slots, with the wage third and null fourth.
                    mWageSetPresenter.setRowWage(wage.getItemPosition(), wage.getReportId(), wage.getWage(), null);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_info);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("工资发放信息");
        tvRight.setText("批量上报");

        // LinkMovementMethod lets the ClickableSpan in the empty-state text receive taps.
        tvEmptyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvEmptyTips.setText(new SpanUtils().appendLine("本月暂无劳务公司/工长/班组长推送数据").appendLine("您可等待获取数据后上报")
                .append("或 ").append("自主生成报表").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Asks the server to build this month's wage rows; handleAutoConsWage then
                        // refetches the list so they appear.
                        mWageInfoPresenter.autoConstructWage(mProjectId, mGroupId, mYearMonth);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Draws the link in the app's main colour and removes the default
                        // underline.
                        ds.setColor(ContextCompat.getColor(WageInfoActivity.this, R.color.color_main));
                        ds.setUnderlineText(false);
                    }
                }).create());

        // Starts on the current month; mSelectDate and mYearMonth must stay in step because
        // selectDate reads the first and compares against the second.
        mSelectDate = new Date();

        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(mSelectDate);
        mYearMonth = DateUtils.date2str(mSelectDate, "yyyy-MM");
        tvSelectDate.setText(mYearMonth);
        // With a current year Y, the picker's lower bound becomes February 1 of Y − 5 (see
        // selectDate).
        mStartYear = currentDate.get(Calendar.YEAR) - 5;

        rlTitle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mTitleAdapter = new InfoOfChildTitleAdapter(this);
        rlTitle.setAdapter(mTitleAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive through showWageList.
        mWageAdapter = new WageInfoAdapter(R.layout.item_wage_info, new ArrayList<ReportWageInfo>());
        recyclerView.setAdapter(mWageAdapter);

        mWageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter.getItem returns null for a position outside its data, hence the
                // check.
                ReportWageInfo salaryInfo = (ReportWageInfo) adapter.getItem(position);
                if (salaryInfo != null) {
                    switch (view.getId()) {
                        case R.id.tv_report:
                            // The same business code is passed again in report() once units are
                            // chosen in showReportUnit.
                            mReportPresenter.getReportUnitInfo(salaryInfo.getId(), Contract.ReportType.WAGES_TYPE);
                            break;
                        case R.id.layout_worker_setting:
                            // The setup screen opens only for rows that are not yet set up, and
                            // the tap does nothing afterwards; the position travels along so the
                            // result can mark that row.
                            if (!salaryInfo.isSetBank()) {
                                Intent intent = new Intent(WageInfoActivity.this, WageSettingActivity.class);
                                intent.putExtra("wageId", salaryInfo.getId());
                                intent.putExtra("wagePos", position);
                                startActivityForResult(intent, REQUEST_CODE_SETTING_WAGE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        mProjectId = getIntent().getStringExtra(PROJECT_ID);
        mGroupId = getIntent().getStringExtra(GROUP_ID);
        mGroupName = getIntent().getStringExtra(GROUP_NAME);

        mDownloadPresenter = new DownloadFilePresenter(this, CommonModel.newInstance());
        addPresenter(mDownloadPresenter);

        mWageSetPresenter = new ReportWageSetPresenter(this, PersonalModel.newInstance());
        addPresenter(mWageSetPresenter);

        mWageInfoPresenter = new ReportWageInfoPresenter(this, PersonalModel.newInstance());
        addPresenter(mWageInfoPresenter);
        // This first fetch uses mYearMonth, so it depends on initUI having already set it.
        mWageInfoPresenter.getReportWageInfo(mProjectId, mGroupId, mYearMonth);

        mReportPresenter = new ReportPresenter(this, PersonalModel.newInstance());
        addPresenter(mReportPresenter);
    }

    @OnClick({R.id.iv_back, R.id.btn_share_wages, R.id.tv_right,
            R.id.layout_select_date, R.id.tv_report_batch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Bulk reporting needs at least one row; an empty month shows an error and stops
                // here.
                if (mWageAdapter.getData().isEmpty()) {
                    showError("当前月暂无上报数据");
                    break;
                }
                Intent reportIntent = new Intent(this, ReportWageActivity.class);
                reportIntent.putExtra("yearMonth", mYearMonth);
                // Rows go to the next screen through the shared DataHolder rather than as Intent
                // extras; a RESULT_OK return refetches the month.
                DataHolder.newInstance().setWageInfoList(mWageAdapter.getData());
                startActivityForResult(reportIntent, REQUEST_CODE_REPORT_WAGE);
                break;
            case R.id.layout_select_date:
                selectDate();
                break;
            case R.id.tv_report_batch:
                DisplayUtils.hideSoftInputFromWindow(this);
                // The trimmed text is sent as typed, without the two-decimal formatting the
                // per-row edits apply; updateAllWageSuccess then refetches the month.
                String wage = etSalaryBatch.getText().toString().trim();
                if (TextUtils.isEmpty(wage)) {
                    showError("请填写修改工资");
                    break;
                }
                mWageInfoPresenter.updateAllWage(mProjectId, mGroupId, mYearMonth, wage);
                break;
            case R.id.btn_share_wages:
                shareWages();
                break;
            default:
                break;
        }
    }

    private void shareWages() {
        // Downloading needs the file permissions; if they are denied, only an error is shown.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, PermissionConstant.PERMISSIONS_OF_FILE, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // The name comes from the launching Intent's group name; for example, group A
                // gives 工资发放信息_A.xlsx.
                mFileName = "工资发放信息_" + mGroupName + ".xlsx";
                RequestParams params = new RequestParams();
                params.put("projId", mProjectId);
                params.put("groupId", mGroupId);
                params.put("reportMonth", mYearMonth);
                // File name, URL and tips are set only on the first share, and later shares keep
                // them.
                if (mDownloadEntity == null) {
                    mDownloadEntity = new DownLoadFileEntity()
                            .setFileName(mFileName)
                            .setDownloadUrl(WAGES_FORM_SHARE_URL)
                            .setParams(params)
                            .setDownloadTips("正在下载工资发放信息...")
                            .setShareTips("分享工资发放信息");
                }
                // Params are replaced on every share, so sharing after a month change sends the
                // new reportMonth.
                mDownloadEntity.setParams(params);
                mDownloadPresenter.downloadFileToShare(WageInfoActivity.this, mDownloadEntity);
            }

            @Override
            public void onDenied(String permission) {
                showError("请在设置中打开文件读取权限");
            }
        });
    }

    private void selectDate() {
        // 默认时间
        Calendar currentDate = Calendar.getInstance();
        // The picker opens on the last picked date.
        currentDate.setTime(mSelectDate);

        // 最小时间
        Calendar startDate = Calendar.getInstance();
        // The lower bound is February 1 of mStartYear, so January of that year cannot be chosen.
        startDate.set(mStartYear, Calendar.FEBRUARY, 1);

        // 允许最大时间
        Calendar endDate = Calendar.getInstance();

        // The upper bound is the current moment, so future months are not offered.
        PickerDialogHelper.showYearMonthPicker(WageInfoActivity.this, currentDate, startDate,
                endDate, false, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mSelectDate = date;
                        String yearMonth = DateUtils.date2str(date, "yyyy-MM");
                        // Picking the same month again updates mSelectDate but skips the refetch.
                        if (!TextUtils.equals(yearMonth, mYearMonth)) {
                            mYearMonth = yearMonth;
                            tvSelectDate.setText(mYearMonth);
                            mWageInfoPresenter.getReportWageInfo(mProjectId, mGroupId, mYearMonth);
                        }
                    }
                });
    }

    /**
     * The empty state hides the list and the bulk-report button, leaving only the tip with its
     * auto-build link.
     */
    public void showDataEmpty() {
        layoutMain.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvEmptyTips.setVisibility(View.VISIBLE);
    }

    public void hideDataEmpty() {
        tvEmptyTips.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        layoutMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWageList(List<ReportWageInfo> info) {
        // An empty list switches to the empty state; the adapters keep the previous month's rows,
        // hidden.
        if (info.isEmpty()) {
            showDataEmpty();
        } else {
            hideDataEmpty();

            // Headers are the fixed resource titles followed by one title per report of the first
            // row, so every row is expected to list the same reports in the same order.
            List<String> titleList = new ArrayList<>
                    (Arrays.asList(getResources().getStringArray(R.array.list_report_salary)));
            ReportWageInfo reportWageInfo = info.get(0);
            for (DataShareGroupChildListInfo.ReportsBean reportsBean : reportWageInfo.getReports()) {
                String reportName = "上报" + reportsBean.getReprotName();
                titleList.add(reportName);
            }
            titleList.add("");
            mTitleAdapter.loadData(titleList);

            // replaceData swaps the rows and redraws them; each bind re-attaches the wage watchers
            // in convert.
            mWageAdapter.replaceData(info);
        }
    }

    /**
     * Auto-built rows only become visible through this refetch of the same month.
     */
    @Override
    public void handleAutoConsWage() {
        mWageInfoPresenter.getReportWageInfo(mProjectId, mGroupId, mYearMonth);
    }

    /**
     * After a bulk wage change, the whole month is refetched rather than patching rows one by one.
     */
    @Override
    public void updateAllWageSuccess() {
        mWageInfoPresenter.getReportWageInfo(mProjectId, mGroupId, mYearMonth);
    }

    /**
     * Patches only the row's model and does not notify the adapter, since the EditText already
     * shows the typed value. An empty value leaves that field unchanged; realWage is stored as the
     * payable amount and appointWage as the actual amount.
     */
    @Override
    public void setWageSuccess(int itemPosition, String realWage, String appointWage) {
        ReportWageInfo item = mWageAdapter.getItem(itemPosition);
        if (item != null) {
            if (!TextUtils.isEmpty(realWage)) {
                item.setPayAbleAmountValue(realWage);
            }
            if (!TextUtils.isEmpty(appointWage)) {
                item.setActualAmountValue(appointWage);
            }
        }
    }

    /**
     * Binds one worker row: name, two wage fields, report chips and the setup and report buttons.
     * Views are recycled, so each bind must first detach the previous row's wage watchers.
     */
    class WageInfoAdapter extends BaseQuickAdapter<ReportWageInfo, BaseViewHolder> {
        /**
         * Pattern #.00 always gives two decimals but drops a leading zero: 3 becomes 3.00, 12.5
         * becomes 12.50 and 0.5 becomes .50.
         */
        DecimalFormat decimalFormat = new DecimalFormat("#.00");

        public WageInfoAdapter(int layoutResId, @Nullable List<ReportWageInfo> data) {
            super(layoutResId, data);
        }

        /**
         * Marks a row as set up once WageSettingActivity returns; on redraw, its report button is
         * enabled and the not-set-up label is hidden.
         */
        public void updateItem(int position) {
            getData().get(position).setSetBank(true);
            notifyItemChanged(position);
        }

        /**
         * Each wage field keeps its current watcher in its tag, so the watcher can be found and
         * detached here.
         */
        private void removeWageWatcher(TextView view) {
            if (view.getTag() instanceof TextWatcher) {
                view.removeTextChangedListener((TextWatcher) view.getTag());
            }
        }

        /**
         * The watchers must come off before the setText calls, or filling a recycled field with
         * this row's value would fire the previous row's watcher and schedule an update for that
         * row.
         */
        @Override
        protected void convert(BaseViewHolder helper, ReportWageInfo item) {
            removeWageWatcher((TextView) helper.getView(R.id.et_appoint_wage));
            removeWageWatcher((TextView) helper.getView(R.id.et_real_wage));
            TextView tvReport = helper.getView(R.id.tv_report);
            helper.setText(R.id.tv_worker_name, item.getWorkerName())
                    .setText(R.id.et_appoint_wage, item.getPayAbleAmountValue())
                    .setText(R.id.et_real_wage, item.getActualAmountValue())
                    .addOnClickListener(R.id.layout_worker_setting)
                    .addOnClickListener(R.id.tv_report)
                    .setGone(R.id.tv_no_setting, !item.isSetBank());

            // Single reporting is possible only for rows that are set up.
            tvReport.setEnabled(item.isSetBank());

            // Each bind gives the nested list a new layout manager and adapter that show this
            // row's reports.
            RecyclerView rvWage = helper.getView(R.id.rl_report);
            rvWage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            InfoOfChildReportAdapter adapter = new InfoOfChildReportAdapter(mContext);
            rvWage.setAdapter(adapter);
            adapter.loadData(item.getReports());

            final EditText etAppointWage = helper.getView(R.id.et_appoint_wage);
            final EditText etRealWage = helper.getView(R.id.et_real_wage);
            // 已上报的记录不可再修改工资
            if (item.isReport() == 1) {
                // Reported rows get no new watchers, so edits there never reach the server; the
                // old ones were already removed above.
                etAppointWage.setEnabled(false);
                etRealWage.setEnabled(false);
            } else {
                etAppointWage.setEnabled(true);
                etRealWage.setEnabled(true);

                TextWatcher appointWatcher = new TextWatcher() {
                    // The message this watcher scheduled last, kept so that the next keystroke can
                    // cancel exactly that one.
                    private ReportWageEntity mPendingWage;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (mPendingWage != null) {
                            // removeMessages matches obj by identity, so this cancels only this
                            // field's pending update and leaves other fields' and rows' messages
                            // alone.
                            mHandler.removeMessages(EDIT_APPOINT_WAGE_OK, mPendingWage);
                        }
                        Message message = Message.obtain();
                        message.what = EDIT_APPOINT_WAGE_OK;
                        ReportWageEntity wage = new ReportWageEntity();
                        wage.setReportId(item.getId());
                        // The position is read when the text changes, not at bind time, so the
                        // message carries the row's current position.
                        wage.setItemPosition(helper.getLayoutPosition());
                        // Clearing the field sends 0.00.
                        if (TextUtils.isEmpty(s)) {
                            wage.setWage("0.00");
                        } else {
                            try {
                                // For example, typing 12.5 schedules 12.50.
                                wage.setWage(decimalFormat.format(Double.valueOf(s.toString())));
                            } catch (NumberFormatException e) {
                                // 输入尚不是合法数字（如单独的小数点）时不提交
                                return;
                            }
                        }
                        message.obj = wage;
                        mPendingWage = wage;
                        // Typing 1, 2 and 3 within 800 ms cancels the first two messages, so only
                        // the one for 123.00 runs.
                        mHandler.sendMessageDelayed(message, 800);
                    }
                };
                // Listener and tag are set together; removeWageWatcher finds the watcher through
                // the tag on the next bind.
                etAppointWage.addTextChangedListener(appointWatcher);
                etAppointWage.setTag(appointWatcher);

                // Same debounce as the appointed field, with its own pending message, so editing
                // one field never cancels the other's update.
                TextWatcher realWatcher = new TextWatcher() {
                    private ReportWageEntity mPendingWage;

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (mPendingWage != null) {
                            mHandler.removeMessages(EDIT_REAL_WAGE_OK, mPendingWage);
                        }
                        Message message = Message.obtain();
                        message.what = EDIT_REAL_WAGE_OK;
                        ReportWageEntity wage = new ReportWageEntity();
                        wage.setItemPosition(helper.getLayoutPosition());
                        wage.setReportId(item.getId());
                        if (TextUtils.isEmpty(s)) {
                            wage.setWage("0.00");
                        } else {
                            try {
                                wage.setWage(decimalFormat.format(Double.valueOf(s.toString())));
                            } catch (NumberFormatException e) {
                                // 输入尚不是合法数字（如单独的小数点）时不提交
                                return;
                            }
                        }
                        message.obj = wage;
                        mPendingWage = wage;
                        // A scheduled message still runs if the row scrolls away, because
                        // detaching the watcher does not remove messages already queued.
                        mHandler.sendMessageDelayed(message, 800);
                    }
                };
                etRealWage.addTextChangedListener(realWatcher);
                etRealWage.setTag(realWatcher);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed screens change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_SETTING_WAGE) {
                // The setup screen has to return the position it was given as wagePos; -1 means no
                // position and is ignored.
                int wagePosition = data.getIntExtra("wagePos", -1);
                if (wagePosition != -1) {
                    mWageAdapter.updateItem(wagePosition);
                }
            } else if (requestCode == REQUEST_CODE_REPORT_WAGE) {
                // Bulk reporting can change many rows, so the whole month is refetched.
                mWageInfoPresenter.getReportWageInfo(mProjectId, mGroupId, mYearMonth);
            }
        }
    }

    /**
     * Receives the units this row can be reported to; bizId is the row id given to
     * getReportUnitInfo.
     */
    @Override
    public void showReportUnit(final String bizId, HaveErrorReportUnitInfo info) {
        DialogUtil.showSubmitDialog(WageInfoActivity.this, info, new DialogUtil.SubmitListener() {
            @Override
            public void onSubmit(List<String> unitIdList) {
                // The units chosen in the dialog are reported under the wage type;
                // dealReportResult then refetches.
                mReportPresenter.report(bizId, Contract.ReportType.WAGES_TYPE, unitIdList);
            }
        });
    }

    /**
     * The refetch redraws each row with its current isReport state, which enables or disables its
     * wage fields to match.
     */
    @Override
    public void dealReportResult() {
        mWageInfoPresenter.getReportWageInfo(mProjectId, mGroupId, mYearMonth);
    }
}
