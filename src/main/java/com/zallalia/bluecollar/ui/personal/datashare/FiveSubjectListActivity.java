/*
 * Sets up the generic data list for the five party subjects: its title, the list, add/update and
 * detail endpoint paths, and the FIVE_SUBJECT_TYPE code. The same code is used when fetching
 * report units and when reporting. No screen-specific UI or result handling is added.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import com.zallalia.bluecollar.data.cache.Contract;

import java.util.List;

/**
 * Description: 数据共享-五方主体
 *
 */
public class FiveSubjectListActivity extends BaseDataListActivity {

    private static final String FIVE_SUBJECT_LIST_URL = "fiveSubject/page.do";
    private static final String FIVE_SUBJECT_DETAIL_URL = "fiveSubject/detailView.do";
    private static final String FIVE_SUBJECT_OPERATE_URL = "fiveSubject/addOrUpdateView.do";

    @Override
    protected void initTitle() {
        mTitle = "五方主体";
    }

    @Override
    protected void getReportOrgs(String bizId) {
        // Type code kept the same as in report() below.
        mReportPresenter.getReportUnitInfo(bizId, Contract.ReportType.FIVE_SUBJECT_TYPE);
    }

    @Override
    protected void initUrl() {
        // The three relative paths replace the base-class fields. The fields are assigned in the
        // order list, operate, detail.
        mUrl = FIVE_SUBJECT_LIST_URL;
        mOperateUrl = FIVE_SUBJECT_OPERATE_URL;
        mDetailUrl = FIVE_SUBJECT_DETAIL_URL;
    }

    @Override
    protected void report(String bizId, List<String> list) {
        mReportPresenter.report(bizId, Contract.ReportType.FIVE_SUBJECT_TYPE, list);
    }
}
