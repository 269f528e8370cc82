/*
 * Shows the recruitment record screen as two tabs, each a RecruitRecordChildFragment of a
 * different type, with a "publish" action in the header. The menu is filled in initUI. Tab titles
 * and fragments come from BaseTabActivity's hooks and are matched by index. Tapping the header
 * action opens a two-entry popup only for users whose cached certification flag is 1. Each popup
 * entry opens an H5 page by path.
 */
package com.zallalia.bluecollar.ui.personal.recruit;

import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.entity.HeaderMenuEntity;
import com.zallalia.bluecollar.ui.common.BaseTabActivity;
import com.zallalia.bluecollar.ui.common.adapter.HeaderMenuAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.PopupWindowUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 招聘记录
 */
public class RecruitRecordActivity extends BaseTabActivity {

    private List<HeaderMenuEntity> menuEntities;

    public RecruitRecordActivity() {
        // Populated in initUI; a LinkedList is used because entries are only appended and
        // iterated.
        menuEntities = new LinkedList<>();
    }

    @Override
    protected void initUI() {
        tvTitle.setText("招聘记录");
        tvRight.setText("发布");
        // Clearing first keeps the menu at two entries if initUI runs again. Entry order fixes the
        // positions 0 and 1 checked in onItemClick.
        menuEntities.clear();
        menuEntities.add(new HeaderMenuEntity(0, "发布招工"));
        menuEntities.add(new HeaderMenuEntity(0, "发布招班组"));
    }

    @Override
    protected void initFragmentTitle() {
        // Index 0 is the worker record tab and index 1 the team record tab.
        tabTitle = new ArrayList<>(Arrays.asList("招工记录", "招班组记录"));
    }

    @Override
    protected void initFragment() {
        // The fragments follow the tab title order in initFragmentTitle.
        fragments.add(RecruitRecordChildFragment.newInstance(RecruitRecordChildFragment.TYPE_RECRUIT_WORKER));
        fragments.add(RecruitRecordChildFragment.newInstance(RecruitRecordChildFragment.TYPE_RECRUIT_TEAM));
    }

    @Override
    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        // The base handler runs first, so its own view ids are still served.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // Only the value 1 counts as certified; any other value shows the "user not
                // certified" error instead of the menu.
                if (UserInfoCache.getIsCert() == 1) {
                    PopupWindowUtils.newInstance(RecruitRecordActivity.this)
                            .showHeaderMenu(tvRight, menuEntities, new HeaderMenuAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Position 0 opens the recruit-worker editor page and position
                                    // 1 the team editor page; other positions do nothing.
                                    if (position == 0) {
                                       ViewH5DetailUtil.detailOfH5WithHost2(RecruitRecordActivity.this, "recruit/addOrEditView.do","发布招工");
                                    } else if (position == 1) {
                                        ViewH5DetailUtil.detailOfH5WithHost2(RecruitRecordActivity.this, "group/edit.do", "发布招班组");
                                    }
                                }
                            });
                } else {
                    showError("当前用户未认证");
                }
                break;
        }
    }

}
