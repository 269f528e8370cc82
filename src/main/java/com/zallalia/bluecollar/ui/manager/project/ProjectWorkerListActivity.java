/*
 * Lists workers for one foreman account in project mode. The account is read from the intent under
 * FOREMAN_ACCOUNT, and each refresh and load-more query is limited to it together with the
 * inherited keyword and work type.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.content.Intent;

import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.ui.manager.enterprise.ProjectAddWorkerActivity;
import com.zallalia.bluecollar.ui.manager.group.StaffListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ProjectWorkerListActivity extends StaffListActivity {

    private String mForemanAccount;
    public static final String FOREMAN_ACCOUNT = "foremanAccount";

    @Override
    protected void initData() {
        super.initData();
        mForemanAccount = getIntent().getStringExtra(FOREMAN_ACCOUNT);
    }

    @Override
    protected void refresh() {
        // A refresh starts again at page 1. onLoadmore uses LOAD_MORE and the current
        // pageNum.
        loadType = Consts.XR_LOAD_TYPE.REFRESH;
        staffLibraryPresenter.getProjectWorkerList(mForemanAccount, 1, keyWord, mWorkType);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadType = Consts.XR_LOAD_TYPE.LOAD_MORE;
        // Requests the current pageNum. Keeping the page count up to date is left to the inherited
        // list handling.
        staffLibraryPresenter.getProjectWorkerList(mForemanAccount, pageNum, keyWord, mWorkType);
    }

    @Override
    protected void doAddWorker() {
        Intent intent = new Intent(this, ProjectAddWorkerActivity.class);
        // The same foreman account is forwarded, so a worker added there belongs to this list's
        // partner.
        intent.putExtra(FOREMAN_ACCOUNT, mForemanAccount);
        startActivity(intent);
    }
}
