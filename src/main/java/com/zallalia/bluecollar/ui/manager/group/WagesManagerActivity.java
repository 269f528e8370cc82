/*
 * A two-tab wage management screen. The first tab holds the send table and the second the report
 * table; each is a WagesManagerFormFragment created with TYPE_SEND or TYPE_REPORT.
 */
package com.zallalia.bluecollar.ui.manager.group;

import com.zallalia.bluecollar.ui.common.BaseTabActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 描述 工资发放表、工资上报表 tab
 */
public class WagesManagerActivity extends BaseTabActivity {

    @Override
    protected void initUI() {
        tvTitle.setText("工资管理");
    }

    @Override
    protected void initFragmentTitle() {
        tabTitle = new ArrayList<>(Arrays.asList("工资发放表", "工资上报表"));
    }

    @Override
    protected void initFragment() {
        // Fragments are added in the same order as the titles in initFragmentTitle: send first,
        // then report.
        fragments.add(WagesManagerFormFragment.newInstance(WagesManagerFormFragment.TYPE_SEND));
        fragments.add(WagesManagerFormFragment.newInstance(WagesManagerFormFragment.TYPE_REPORT));
    }

}
