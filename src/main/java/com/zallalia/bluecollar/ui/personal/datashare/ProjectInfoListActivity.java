/*
 * Configures the shared data list screen for project information and opens records in a web view
 * screen rather than through operate and detail URL fields.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.content.Intent;

import com.zallalia.bluecollar.data.cache.Contract;

import java.util.List;

public class ProjectInfoListActivity extends BaseDataListActivity {

    private static final String PROJECT_INFO_LIST_URL = "share/project/findList.do";
    private static final String PROJECT_INFO_EDIT_URL = "share/project/edit.do";
    private static final String PROJECT_INFO_DETAIL_URL = "share/project/detail.do";

    @Override
    protected void initUI() {
        super.initUI();
        // Runs after super.initUI so the text set by the base class is replaced with an empty one.
        tvRight.setText("");
    }

    @Override
    protected void initTitle() {
        mTitle = "项目信息";
    }

    @Override
    protected void getReportOrgs(String id) {
        // The same type is used here and in report, keeping unit lookup and submission consistent.
        mReportPresenter.getReportUnitInfo(id, Contract.ReportType.PROJECT_TYPE);
    }

    @Override
    protected void initUrl() {
        // Only the list endpoint is set here; the edit and detail endpoints travel in the
        // showDetail Intent instead.
        mUrl = PROJECT_INFO_LIST_URL;
    }

    @Override
    protected void showDetail(String bizId, boolean isEditable) {
        // bizId is sent under the "projectId" key, and isEditable tells the web view screen
        // whether the edit URL applies.
        Intent intent = new Intent(this, DealDataWebViewActivity.class);
        intent.putExtra("title", "详情");
        intent.putExtra("projectId", bizId);
        intent.putExtra("isEditable", isEditable);
        intent.putExtra("editUrl", PROJECT_INFO_EDIT_URL);
        intent.putExtra("url", PROJECT_INFO_DETAIL_URL);
        startActivity(intent);
    }

    @Override
    protected void report(String bizId, List<String> unitId) {
        mReportPresenter.report(bizId, Contract.ReportType.PROJECT_TYPE, unitId);
    }
}
