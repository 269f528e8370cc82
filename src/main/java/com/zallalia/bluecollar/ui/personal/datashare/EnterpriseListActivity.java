/*
 * Sets up the generic data list for participating enterprises: its title, three endpoint paths and
 * the ENTERPRISE_TYPE code, which is used both when fetching report units and when reporting. It
 * also shows a bottom bar with two actions. One picks from existing enterprises in
 * SelectEnterpriseActivity, started for a result; the other adds a record through addItem. When
 * that selection screen returns RESULT_OK, the list reloads through refreshLayout.autoRefresh().
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.content.Intent;
import android.view.View;

import com.zallalia.bluecollar.data.cache.Contract;

import java.util.List;

/**
 * Description: 数据共享-参建企业
 *
 */
public class EnterpriseListActivity extends BaseDataListActivity {

    /**
     * Request code that onActivityResult uses to recognise a result from SelectEnterpriseActivity.
     */
    private static final int REQUEST_FOR_HISTORY_ENTERPRISE = 1;

    /**
     * Relative endpoint paths for the list page, the add/update view and the detail view. initUrl
     * copies them into the base-class fields.
     */
    private static final String ENTERPRISE_LIST_URL = "partCompany/page.do";
    private static final String ENTERPRISE_OPERATE_URL = "partCompany/addOrUpdateView.do";
    private static final String ENTERPRISE_DETAIL_URL = "partCompany/detailView.do";

    @Override
    protected void initTitle() {
        mTitle = "参建企业";
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Called after super.initUI() so that the base setup has run before the bottom bar and its
        // two listeners are added.
        layoutBottom.setVisibility(View.VISIBLE);
        tvSelectEnterprise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterpriseListActivity.this, SelectEnterpriseActivity.class);
                startActivityForResult(intent, REQUEST_FOR_HISTORY_ENTERPRISE);
            }
        });
        tvManuallyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem();
            }
        });
    }

    @Override
    protected void getReportOrgs(String bizId) {
        // The same type code that report() sends, so both calls address the same kind of record.
        mReportPresenter.getReportUnitInfo(bizId, Contract.ReportType.ENTERPRISE_TYPE);
    }

    @Override
    protected void initUrl() {
        mUrl = ENTERPRISE_LIST_URL;
        mOperateUrl = ENTERPRISE_OPERATE_URL;
        mDetailUrl = ENTERPRISE_DETAIL_URL;
    }

    @Override
    protected void report(String bizId, List<String> list) {
        mReportPresenter.report(bizId, Contract.ReportType.ENTERPRISE_TYPE, list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and unknown request codes are ignored. Only RESULT_OK with request
        // code 1 triggers a reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FOR_HISTORY_ENTERPRISE:
                    refreshLayout.autoRefresh();
                    break;
                default:
                    break;
            }
        }
    }
}
