/*
 * Hosts the four attendance tabs in a tab activity with swiping between pages turned off. The
 * right title action opens the piece-allocation screen and appears only when
 * ProjectDetailActivity.userStatus is 0.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseTabActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 考勤管理
 */

public class AttendanceMaganerActivity extends BaseTabActivity {
    @Override
    protected void initUI() {
        tvTitle.setText("考勤管理");
        tvRight.setText("添加计件分配");
        tvRight.setVisibility(ProjectDetailActivity.userStatus == 0 ? View.VISIBLE : View.GONE);
        viewPager.setScroll(false);
        // A limit of 3 keeps all three other pages alive, so each tab keeps its loaded state when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initFragmentTitle() {
        // Titles are matched to fragments by position, so this order must follow initFragment; the
        // fourth title belongs to AttendanceFormFragment.
        tabTitle = new ArrayList<>(Arrays.asList("记工", "记工表", "点名", "考勤表"));
    }

    @Override
    protected void initFragment() {
        fragments.add(new AttendanceWorkerFragment());
        fragments.add(new AttendanceRecordFragment());
        fragments.add(new AttendanceRollCallFragment());
        fragments.add(new AttendanceFormFragment());
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, AddPieceActivity.class));
                break;
        }
    }
}
