/*
 * Reuses the staff list screen to show the workers tied to one foreman account, which is read from
 * the launching intent and passed to every query and to the add-worker screen.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import android.content.Intent;

import com.zallalia.bluecollar.ui.manager.enterprise.ProjectAddWorkerActivity;
import com.zallalia.bluecollar.ui.manager.group.StaffListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ProjectWorkerListActivity extends StaffListActivity {

    public static final String FOREMAN_ACCOUNT = "foremanAccount";

    private String mForemanAccount;


    @Override
    protected void initData() {
        super.initData();
        // Null when the launcher omits the extra; the value is used unchecked from then on.
        mForemanAccount = getIntent().getStringExtra(FOREMAN_ACCOUNT);
    }

    @Override
    protected void refresh() {
        loadType = 144;
        // Refresh always asks for page 1, while load-more uses the pageNum kept by the parent
        // class.
        staffLibraryPresenter.getProjectWorkerList(mForemanAccount, 1, keyWord, mWorkType);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadType = 128;
        staffLibraryPresenter.getProjectWorkerList(mForemanAccount, pageNum, keyWord, mWorkType);
    }

    @Override
    protected void doAddWorker() {
        Intent intent = new Intent(this, ProjectAddWorkerActivity.class);
        intent.putExtra(FOREMAN_ACCOUNT, mForemanAccount);
        startActivity(intent);
    }
}
