/*
 * Lists per-project work statistics for the search text and date range held by
 * BaseCostStatisticsFragment, paging through its presenter. Each loaded page first passes through
 * dealData, which adds four labelled figures to each project. ProjectStatisticsAdapter then
 * renders each project as a title over a two-column grid of those figures. refresh() asks for page
 * 1 and loadMore() asks for pageNum; showProjectList replaces or appends the rows, advances
 * pageNum and toggles load-more against the server total.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cdsp.android.ui.widget.NewDividerGridItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectStatisticsInfo;
import com.zallalia.bluecollar.data.info.StatisticsInfo;
import com.zallalia.bluecollar.ui.personal.adapter.StatisticsInfoAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProjectStatisticsFragment extends BaseCostStatisticsFragment {

    /**
     * Backing list handed to the adapter at creation; later pages reach it through the adapter's
     * replaceData and addData.
     */
    private List<ProjectStatisticsInfo> mStatisticsInfo = new ArrayList<>();
    private ProjectStatisticsAdapter mStatisticsAdapter;

    @Override
    protected void initUI() {
        super.initUI();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mStatisticsAdapter = new ProjectStatisticsAdapter(R.layout.item_cost_statistics, mStatisticsInfo);
        recyclerView.setAdapter(mStatisticsAdapter);
        editSearch.setHint("输入项目名称搜索");
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void refresh() {
        // Dates and keyword are inherited fields, so the caller must set them before triggering a
        // refresh.
        mStatisticsPresenter.getProjectStatisticsList(1, mStartDate, mEndDate, keyWord);
    }

    @Override
    protected void loadMore() {
        mStatisticsPresenter.getProjectStatisticsList(pageNum, mStartDate, mEndDate, keyWord);
    }

    @Override
    public void showProjectList(PageInfo<ProjectStatisticsInfo> info) {
        // dealData must run before the rows reach the adapter, so each bound row already holds its
        // four figures.
        dealData(info.getList());
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            mStatisticsAdapter.replaceData(info.getList());
            recyclerView.scrollToPosition(0);
            // After a refresh the next loadMore() asks for page 2. Each appended page then moves
            // pageNum one step on, for example 2 to 3.
            pageNum = 2;
        } else {
            pageNum += 1;
            mStatisticsAdapter.addData(mStatisticsAdapter.getItemCount(), info.getList());
        }
        // With a total of 12 and 12 rows shown, load-more is switched off; with 10 shown it stays
        // on.
        if (info.getTotal() <= mStatisticsAdapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    /**
     * Appends rather than replaces, so each object gains four entries per pass and needs a
     * non-null list from getStatisticsInfoList(). The order worker count, work days, overtime
     * hours, wages fixes the grid order.
     */
    private void dealData(List<ProjectStatisticsInfo> list) {
        for (ProjectStatisticsInfo info: list) {
            StatisticsInfo statisticsInfo1 = new StatisticsInfo().setStatisticsName("总上工人数(人)").
                    setStatisticsValue(info.getWorkerNum());

            StatisticsInfo statisticsInfo2 = new StatisticsInfo().setStatisticsName("总记工数(工天)").
                    setStatisticsValue(info.getWorkLength());

            StatisticsInfo statisticsInfo3 = new StatisticsInfo().setStatisticsName("总加班时长(小时)").
                    setStatisticsValue(info.getAddWorkLength());

            StatisticsInfo statisticsInfo4 = new StatisticsInfo().setStatisticsName("应发工资(元)").
                    setStatisticsValue(info.getWagesTotal());
            List<StatisticsInfo> statisticsInfoList = info.getStatisticsInfoList();
            statisticsInfoList.add(statisticsInfo1);
            statisticsInfoList.add(statisticsInfo2);
            statisticsInfoList.add(statisticsInfo3);
            statisticsInfoList.add(statisticsInfo4);
        }
    }

    private class ProjectStatisticsAdapter extends BaseQuickAdapter<ProjectStatisticsInfo, BaseViewHolder> {

        public ProjectStatisticsAdapter(int layoutResId, @Nullable List<ProjectStatisticsInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProjectStatisticsInfo item) {
            helper.setText(R.id.tv_statistics_title, item.getProjName());
            RecyclerView recyclerView = helper.getView(R.id.rv_statistics_content);
            // Each bind installs a fresh two-column GridLayoutManager and a new
            // StatisticsInfoAdapter, because recycled rows may still hold another project's
            // figures.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Recycled rows already carry the divider, so it is added only once per view.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new NewDividerGridItemDecoration(mContext,
                        ContextCompat.getDrawable(mContext, R.drawable.divider_of_header_menu)));
            }
            StatisticsInfoAdapter infoAdapter = new StatisticsInfoAdapter(R.layout.item_statistics_info, item.getStatisticsInfoList());
            recyclerView.setAdapter(infoAdapter);
        }
    }
}
