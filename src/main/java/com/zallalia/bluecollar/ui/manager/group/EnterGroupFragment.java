/*
 * Lists groups for the current project, asking the inherited presenter for page 1 on refresh and
 * pageNum on load-more, with MyApplication.projectId.
 */
package com.zallalia.bluecollar.ui.manager.group;

import com.zallalia.bluecollar.MyApplication;

public class EnterGroupFragment extends GroupManagerFragment {

    @Override
    protected void refresh() {
        mGroupListPresenter.getGGroupLibrary(1, 0, null, MyApplication.projectId, null);
    }

    @Override
    protected void loadMore() {
        mGroupListPresenter.getGGroupLibrary(pageNum, 0, null, MyApplication.projectId, null);
    }
}
