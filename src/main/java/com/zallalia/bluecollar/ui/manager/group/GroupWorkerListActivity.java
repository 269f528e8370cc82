/*
 * Staff list limited to one group's workers. The inherited title-bar action is hidden, and both
 * loads call getGroupStaffLibrary with true as the first argument: page 1 on refresh and pageNum
 * on load-more.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.view.View;

import com.zallalia.bluecollar.data.cache.Consts;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class GroupWorkerListActivity extends StaffListActivity {

    @Override
    protected void initUI() {
        super.initUI();
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void refresh() {
        // Marks this load as a refresh, so the results replace the current list.
        loadType = Consts.XR_LOAD_TYPE.REFRESH;
        staffLibraryPresenter.getGroupStaffLibrary(true, 1, areaId, keyWord, entity);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Setting LOAD_MORE tells the shared result handling to append rather than replace.
        loadType = Consts.XR_LOAD_TYPE.LOAD_MORE;
        staffLibraryPresenter.getGroupStaffLibrary(true, pageNum, areaId, keyWord, entity);
    }
}
