/*
 * Hosts two tabs of cost statistics, one per project and one per worker, each a
 * BaseCostStatisticsFragment told what to show by an int type.
 */
package com.zallalia.bluecollar.ui.manager.group;

import com.zallalia.bluecollar.ui.common.BaseTabActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 描述：成本统计
 */

public class CostStatisticsActivity extends BaseTabActivity {

    public static final int TYPE_STATISTICS_PROJECT = 0x11;
    public static final int TYPE_STATISTICS_WORKER = 0x22;

    @Override
    protected void initUI() {
        tvTitle.setText("成本统计");
    }

    @Override
    protected void initFragmentTitle() {
        // Titles and fragments are paired by index, so both lists keep the same order: project
        // first, worker second.
        tabTitle = new ArrayList<>(Arrays.asList("项目统计", "工人统计"));
    }

    @Override
    protected void initFragment() {
        fragments.add(BaseCostStatisticsFragment.newInstance(TYPE_STATISTICS_PROJECT)); // 项目
        fragments.add(BaseCostStatisticsFragment.newInstance(TYPE_STATISTICS_WORKER)); // 工人
    }
}
