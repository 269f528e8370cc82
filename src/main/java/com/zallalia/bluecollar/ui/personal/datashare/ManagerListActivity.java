/*
 * Configures the shared data list screen for management staff by giving it a title, three relative
 * endpoints and the report type used for its unit lookup and its submission.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import com.zallalia.bluecollar.data.cache.Contract;

import java.util.List;

/**
 * ReportType.MANAGER_TYPE is used both to look up units and to report, so the units offered
 * match what is reported.
 */
public class ManagerListActivity extends BaseDataListActivity {

    private static final String MANAGER_LIST_URL = "projAdmin/page.do";
    private static final String MANAGER_OPERATE_URL = "projAdmin/addOrUpdateView.do";
    private static final String MANAGER_DETAIL_URL = "projAdmin/detailView.do";

    @Override
    protected void initTitle() {
        mTitle = "管理人员";
    }

    @Override
    protected void getReportOrgs(String id) {
        mReportPresenter.getReportUnitInfo(id, Contract.ReportType.MANAGER_TYPE);
    }

    @Override
    protected void initUrl() {
        // mUrl is the list endpoint, mOperateUrl the add-or-update view and mDetailUrl the detail
        // view; the base class reads these fields.
        mUrl = MANAGER_LIST_URL;
        mOperateUrl = MANAGER_OPERATE_URL;
        mDetailUrl = MANAGER_DETAIL_URL;
    }

    @Override
    protected void report(String bizId, List<String> unitId) {
        // unitId is passed through unchanged with the business id of the record being reported.
        mReportPresenter.report(bizId, Contract.ReportType.MANAGER_TYPE, unitId);
    }
}
