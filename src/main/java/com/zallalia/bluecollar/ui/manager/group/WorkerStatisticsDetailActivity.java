/*
 * Shows one worker's statistics for a date range: four summary cards in a two-column grid, and
 * below them a paged list of per-project totals. The worker and the first range come from the
 * launching Intent. refresh requests the summary and page 1 of the project list, while loadMore
 * requests page pageNum. Tapping the range field opens DateSlotActivity. When an AbnormalSlotEvent
 * with HAS_SELECT_SLOT arrives, the range is replaced, the label redrawn and a refresh started.
 * The EventBus subscription lasts from initData until onDestroy.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.widget.DividerGridItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.event.AbnormalSlotEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.StatisticsInfo;
import com.zallalia.bluecollar.data.info.WorkerProjectInfo;
import com.zallalia.bluecollar.data.info.WorkerStatisticsInfo;
import com.zallalia.bluecollar.http.contract.manager.StatisticsDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.StatisticsDetailPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.personal.adapter.StatisticsInfoAdapter;
import com.zallalia.bluecollar.util.widget.InputItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkerStatisticsDetailActivity extends BaseListActivity implements StatisticsDetailContract.View {
    @BindView(R.id.input_time_slot)
    InputItemView inputTimeSlot;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rv_statistics_info)
    RecyclerView rvStatisticsInfo;

    private List<StatisticsInfo> mInfoList = new ArrayList<>();
    private List<WorkerProjectInfo> mProjectList = new ArrayList<>();
    private StatisticsInfoAdapter mInfoAdapter;
    private ProjectListAdapter mListAdapter;
    private StatisticsDetailPresenter mDetailPresenter;
    private String mWorkerName;
    private String mWorkerAccount;
    /**
     * Range bounds as received from the Intent or the slot event; either may be empty, which
     * setDateSlot shows as ?.
     */
    protected String mStartDate;
    protected String mEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_statistics_detail);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The summary cards use their own RecyclerView in a two-column grid; the base class's
        // recyclerView and refreshLayout carry the paged project list.
        rvStatisticsInfo.setLayoutManager(new GridLayoutManager(this, 2));
        rvStatisticsInfo.addItemDecoration(new DividerGridItemDecoration(this, ContextCompat.getDrawable(this, R.drawable.divider_of_10dp)));
        mInfoAdapter = new StatisticsInfoAdapter(R.layout.item_statistics_info, mInfoList);
        rvStatisticsInfo.setAdapter(mInfoAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mListAdapter = new ProjectListAdapter(R.layout.item_worker_statistics_project, mProjectList);
        recyclerView.setAdapter(mListAdapter);

        mWorkerName = getIntent().getStringExtra("workerName");
        mWorkerAccount = getIntent().getStringExtra("workerAccount");
        mStartDate = getIntent().getStringExtra("startDate");
        mEndDate = getIntent().getStringExtra("endDate");
        // Drawn here so the label shows the Intent range before any data arrives; when no worker
        // name is passed, the title keeps its earlier text.
        setDateSlot();
        if (!TextUtils.isEmpty(mWorkerName)){
            tvTitle.setText(mWorkerName);
        }
    }

    @Override
    protected void initData() {
        // mDetailPresenter is set before super.initData() because refresh() and loadMore() both
        // dereference it.
        mDetailPresenter = new StatisticsDetailPresenter(this, ManagerModel.newInstance());
        addPresenter(mDetailPresenter);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initData();
    }

    @Override
    protected void refresh() {
        mDetailPresenter.getWorkerStatisticsDetail(mWorkerAccount, mStartDate, mEndDate);
        // The project list restarts at page 1 here; showWorkerProjectList then sets pageNum to 2
        // for the next loadMore.
        mDetailPresenter.getWorkerProjectList(mWorkerAccount, 1, mStartDate, mEndDate);
    }

    @Override
    protected void loadMore() {
        mDetailPresenter.getWorkerProjectList(mWorkerAccount, pageNum, mStartDate, mEndDate);
    }

    @Override
    @OnClick(R.id.input_time_slot)
    public void onViewClicked(View view) {
        // The base handler runs first for the views it owns; only the range field is handled in
        // this switch.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.input_time_slot:
                Intent intent = new Intent(this, DateSlotActivity.class);
                // No result is requested; this screen changes its range only when onEvent receives
                // a HAS_SELECT_SLOT event.
                intent.putExtra("isShowDay", false);
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    public void showStatisticsDetail(WorkerStatisticsInfo info) {
        StatisticsInfo statisticsInfo1 = new StatisticsInfo()
                .setStatisticsName("总记工数(工天)")
                .setStatisticsValue(info.getAllWorks())
                .setBackgroundResId(R.drawable.bg_rectangle_red_f69f8f_8dp);
        StatisticsInfo statisticsInfo2 = new StatisticsInfo()
                .setStatisticsName("总计件数(笔)")
                .setStatisticsValue(info.getAllItems())
                .setBackgroundResId(R.drawable.bg_rectangle_green_61e1c2_8dp);
        StatisticsInfo statisticsInfo3 = new StatisticsInfo()
                .setStatisticsName("总加班时长(小时)")
                .setStatisticsValue(info.getAllAddWorks())
                .setBackgroundResId(R.drawable.bg_rectangle_blue_75b4fb_8dp);
        StatisticsInfo statisticsInfo4 = new StatisticsInfo()
                .setStatisticsName("应发工资(元)")
                .setStatisticsValue(info.getWagesTotal())
                .setBackgroundResId(R.drawable.bg_rectangle_yellow_f8ca66_8dp);
        // The four cards are appended, in the order built above, after any entries the list
        // carried by info already holds; that list then becomes the grid's data.
        List<StatisticsInfo> statisticsInfoList = info.getStatisticsInfoList();
        statisticsInfoList.add(statisticsInfo1);
        statisticsInfoList.add(statisticsInfo2);
        statisticsInfoList.add(statisticsInfo3);
        statisticsInfoList.add(statisticsInfo4);
        mInfoAdapter.replaceData(statisticsInfoList);
    }

    @Override
    public void showWorkerProjectList(PageInfo<WorkerProjectInfo> info) {
        // On refresh the page replaces the list and pageNum becomes 2; on load-more the page is
        // appended and pageNum advances, so after pages 1 and 2 the next request is for page 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mListAdapter.replaceData(info.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            mListAdapter.addData(mListAdapter.getItemCount(), info.getList());
        }
        // Load-more stays on only while fewer rows are shown than the server total; a total of 25
        // with 25 rows loaded turns it off.
        if (info.getTotal() <= mListAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AbnormalSlotEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            // Only HAS_SELECT_SLOT is handled. It carries the new range and triggers a full
            // refresh.
            case Contract.AbnormalSlotEventFlag.HAS_SELECT_SLOT:
                mStartDate = event.getStartDate();
                mEndDate = event.getEndDate();
                // The label is updated first so it already shows the new range while refreshLayout
                // reloads.
                setDateSlot();
                refreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Builds start--end, putting ? in place of a missing side; with only mStartDate set to S the
     * label reads S--?, and with both empty it is cleared.
     */
    private void setDateSlot() {
        String timeSlot = "";
        if (!TextUtils.isEmpty(mStartDate) || !TextUtils.isEmpty(mEndDate)) {
            String startDateStr;
            if (TextUtils.isEmpty(mStartDate)){
                startDateStr = "?";
            } else {
                startDateStr = mStartDate;
            }
            timeSlot = startDateStr + "--" + (TextUtils.isEmpty(mEndDate) ? "?" : mEndDate);
        }
        inputTimeSlot.setContent(timeSlot);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy() so no event reaches the activity once teardown
        // starts.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Renders one row per WorkerProjectInfo, putting its label in front of each total.
     */
    private class ProjectListAdapter extends BaseQuickAdapter<WorkerProjectInfo,BaseViewHolder>{

        public ProjectListAdapter(int layoutResId, @Nullable List<WorkerProjectInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WorkerProjectInfo item) {
            helper.setText(R.id.tv_project_name, item.getProjName())
                    .setText(R.id.tv_record_days, "记工数(工天)：" + item.getAllWorks())
                    .setText(R.id.tv_record_counts, "计件数(笔)：" + item.getAllItems())
                    .setText(R.id.tv_overtime, "加班时长(小时)：" + item.getAllAddWorks())
                    .setText(R.id.tv_wage, "应发工资(元)：" + item.getWagesTotal());
        }
    }
}
