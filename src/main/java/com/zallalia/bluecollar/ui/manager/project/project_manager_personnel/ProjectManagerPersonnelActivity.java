/*
 * Hosts the three project attendance tabs in a pager: manager list, roll call and attendance
 * sheet. The right button opens the web page for adding a manager.
 */
package com.zallalia.bluecollar.ui.manager.project.project_manager_personnel;

import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseTabActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class ProjectManagerPersonnelActivity extends BaseTabActivity {
    private static final String MANAGER_OPERATE_URL = "projAdmin/addOrUpdateView.do";

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("考勤管理");
        tvRight.setText("添加管理人员");
        viewPager.setScroll(false);

    }

    @Override
    protected void initFragmentTitle() {
        // These titles must stay in the same order as the fragments added in initFragment.
        tabTitle = new ArrayList<>(Arrays.asList("管理人员", "点名", "考勤表"));
    }

    @Override
    protected void initFragment() {
        ProjectManagerPersonnelListFragment  managerPersonnelFragment = new ProjectManagerPersonnelListFragment();
        ProjectRollCallFragment projectRollCallFragment = new ProjectRollCallFragment();
        ProjectAttendanceSheetFragment attendanceSheetFragment = new ProjectAttendanceSheetFragment();
        fragments.add(managerPersonnelFragment);
        fragments.add(projectRollCallFragment);
        fragments.add(attendanceSheetFragment);
        // With three pages, a limit of 2 keeps all of them alive, so each fragment stays
        // subscribed to EventBus and can reload when another tab posts a change.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // Opens the add/update page with no id argument, titled 添加.
                // ManagerPersonnelWebViewActivity opens the same path with an id for editing.
                ViewH5DetailUtil.detailOfH5WithHost2(this, MANAGER_OPERATE_URL, "添加");
                break;
            default:
                break;
        }
    }
}
