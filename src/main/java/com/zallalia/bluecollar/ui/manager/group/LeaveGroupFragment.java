/*
 * Group list for leaving that queries getGGroupLibrary with 1 as its second argument, from page 1
 * on refresh and from pageNum on load-more.
 */
package com.zallalia.bluecollar.ui.manager.group;

import com.zallalia.bluecollar.MyApplication;

public class LeaveGroupFragment extends GroupManagerFragment {

    @Override
    protected void refresh() {
        mGroupListPresenter.getGGroupLibrary(1, 1, null, MyApplication.projectId, null);
    }

    @Override
    protected void loadMore() {
        mGroupListPresenter.getGGroupLibrary(pageNum, 1, null, MyApplication.projectId, null);
    }
}
