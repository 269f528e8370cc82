/*
 * Lists per-worker wage statistics for the date range and keyword held by the base statistics
 * fragment. Each worker gets one card with a two-column grid of figures. refresh and loadMore ask
 * the shared presenter for a page, and showWorkerList receives it. dealData then appends four
 * summary entries to each worker's own statistics list before the adapter replaces or extends its
 * rows. Tapping a card, or any cell in its grid, opens the worker detail screen with the same date
 * range.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cdsp.android.ui.widget.NewDividerGridItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.StatisticsInfo;
import com.zallalia.bluecollar.data.info.WorkerStatisticsInfo;
import com.zallalia.bluecollar.ui.personal.adapter.StatisticsInfoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工资统计页面
 */
public class WorkerStatisticsFragment extends BaseCostStatisticsFragment {

    /**
     * Starting row list handed to the adapter at construction. Later rows arrive through the
     * adapter's replaceData and addData.
     */
    private List<WorkerStatisticsInfo> mStatisticsInfo = new ArrayList<>();

    private WorkerStatisticsAdapter mStatisticsAdapter;

    @Override
    protected void initUI() {
        // The super call comes first because recyclerView, editSearch and the other views
        // configured below are inherited fields.
        super.initUI();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mStatisticsAdapter = new WorkerStatisticsAdapter(R.layout.item_cost_statistics, mStatisticsInfo);
        recyclerView.setAdapter(mStatisticsAdapter);
        // Every card tap lands in this listener, including the cell taps that convert forwards
        // from each card's inner grid.
        mStatisticsAdapter.setOnItemClickListener(new WorkerItemClickListener());
        editSearch.setHint("输入工人名字搜索");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always asks for page 1. pageNum only changes when the reply reaches
        // showWorkerList.
        mStatisticsPresenter.getWorkerStatisticsList(1, mStartDate, mEndDate, keyWord);
    }

    @Override
    protected void loadMore() {
        // Requests whatever page pageNum points at now. showWorkerList advances pageNum after the
        // rows are added.
        mStatisticsPresenter.getWorkerStatisticsList(pageNum, mStartDate, mEndDate, keyWord);
    }

    @Override
    public void showWorkerList(PageInfo<WorkerStatisticsInfo> info) {
        // This must run before the rows reach the adapter, so that each worker already carries its
        // four summary entries when convert binds it.
        dealData(info.getList());
        // The refresh branch replaces the rows, scrolls to the top and resets paging. Any other
        // branch appends the rows and advances pageNum. Example: after a refresh pageNum is 2; one
        // loadMore requests page 2 and then sets pageNum to 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mStatisticsAdapter.replaceData(info.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            mStatisticsAdapter.addData(mStatisticsAdapter.getItemCount(), info.getList());
        }
        // Load-more stays on only while the server total exceeds the rows held. Example: a total
        // of 25 with 20 rows enables it. Once the next page brings the count to 25, it is turned
        // off.
        if (info.getTotal() <= mStatisticsAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    private class WorkerItemClickListener implements BaseQuickAdapter.OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // A null item still starts the detail screen, just without any extras.
            WorkerStatisticsInfo itemInfo = (WorkerStatisticsInfo) adapter.getItem(position);
            Intent intent = new Intent(getActivity(), WorkerStatisticsDetailActivity.class);
            if (itemInfo != null) {
                intent.putExtra("workerName", itemInfo.getName());
                intent.putExtra("workerAccount", itemInfo.getWorkerAccount());
                intent.putExtra("startDate", mStartDate);
                intent.putExtra("endDate", mEndDate);
            }
            startActivity(intent);
        }
    }

    /**
     * Appends four entries to each worker's statistics list, after whatever the list already
     * holds, in this order: piece count, work days, overtime hours, payable wages. In the
     * two-column grid built in convert, piece count and work days form the first row and overtime
     * and wages the second.
     */
    private void dealData(List<WorkerStatisticsInfo> list) {
        StatisticsInfo statisticsInfo1, statisticsInfo2, statisticsInfo3, statisticsInfo4;
        for (WorkerStatisticsInfo info : list) {
            statisticsInfo2 = new StatisticsInfo().setStatisticsName("总记工数(工天)")
                    .setStatisticsValue(info.getAllWorks());
            statisticsInfo1 = new StatisticsInfo().setStatisticsName("总计件数(笔)")
                    .setStatisticsValue(info.getAllItems());
            statisticsInfo3 = new StatisticsInfo().setStatisticsName("总加班时长(小时)")
                    .setStatisticsValue(info.getAllAddWorks());
            statisticsInfo4 = new StatisticsInfo().setStatisticsName("应发工资(元)")
                    .setStatisticsValue(info.getWagesTotal());
            List<StatisticsInfo> statisticsInfoList = info.getStatisticsInfoList();
            statisticsInfoList.add(statisticsInfo1);
            statisticsInfoList.add(statisticsInfo2);
            statisticsInfoList.add(statisticsInfo3);
            statisticsInfoList.add(statisticsInfo4);
        }
    }

    private class WorkerStatisticsAdapter extends BaseQuickAdapter<WorkerStatisticsInfo, BaseViewHolder> {

        public WorkerStatisticsAdapter(int layoutResId, @Nullable List<WorkerStatisticsInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, WorkerStatisticsInfo item) {
            helper.setText(R.id.tv_statistics_title, item.getName());
            RecyclerView recyclerView = helper.getView(R.id.rv_statistics_content);
            // Views are recycled, so the layout manager and the inner adapter are set again on
            // every bind.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            // The count check matters because adding the divider on each bind would stack one more
            // decoration every time a card view is reused.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new NewDividerGridItemDecoration(mContext, ContextCompat
                        .getDrawable(mContext, R.drawable.divider_of_header_menu)));
            }
            StatisticsInfoAdapter infoAdapter = new StatisticsInfoAdapter(
                    R.layout.item_statistics_info,
                    item.getStatisticsInfoList());
            recyclerView.setAdapter(infoAdapter);
            // A tap on any cell is forwarded to the outer adapter's listener with this card's
            // position, so it acts like tapping the card itself. getLayoutPosition is read at tap
            // time, so it gives where the card sits then.
            infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    getOnItemClickListener()
                            .onItemClick(WorkerStatisticsAdapter.this, view, helper.getLayoutPosition());
                }
            });
        }
    }
}
