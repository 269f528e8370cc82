/*
 * Reuses the staff list screen to list workers of one group in the current project. It clears the
 * right-hand title text, then replaces refresh and load-more with getTeamWorkerList calls scoped
 * by MyApplication.projectId and the group id read from the intent.
 */
package com.zallalia.bluecollar.ui.manager.project;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.ui.manager.group.StaffListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class TeamWorkerListActivity extends StaffListActivity{

    /**
     * Intent extra key under which callers pass the group id.
     */
    public static final String GROUP_ID = "groupId";
    private String mGroupId;

    @Override
    protected void initUI() {
        super.initUI();
        tvRight.setText("");
    }

    @Override
    protected void initData() {
        super.initData();
        mGroupId = getIntent().getStringExtra(GROUP_ID);
    }
    @Override
    protected void refresh() {
        loadType = Consts.XR_LOAD_TYPE.REFRESH;
        // A refresh always asks for page 1 and marks loadType as REFRESH, together with the
        // inherited keyword and work-type filters.
        staffLibraryPresenter.getTeamWorkerList(MyApplication.projectId,mGroupId, 1, keyWord, mWorkType);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more requests the inherited pageNum with the same project, group and filters,
        // marked as LOAD_MORE.
        loadType = Consts.XR_LOAD_TYPE.LOAD_MORE;
        staffLibraryPresenter.getTeamWorkerList(MyApplication.projectId,mGroupId, pageNum, keyWord, mWorkType);
    }

}
