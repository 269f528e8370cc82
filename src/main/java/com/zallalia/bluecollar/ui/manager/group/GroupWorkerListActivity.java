package com.zallalia.bluecollar.ui.manager.group;

import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Group staff list without the add button, queried through getGroupStaffLibrary().
 */
public class GroupWorkerListActivity extends StaffListActivity {

    @Override
    protected void initUI() {
        super.initUI();
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void refresh() {
        // 144 marks this load as a refresh, so the results replace the current list.
        loadType = 144;
        staffLibraryPresenter.getGroupStaffLibrary(true, 1, areaId, keyWord, entity);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadType = 128;
        staffLibraryPresenter.getGroupStaffLibrary(true, pageNum, areaId, keyWord, entity);
    }
}
