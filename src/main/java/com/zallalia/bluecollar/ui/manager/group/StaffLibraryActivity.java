/*
 * Two-tab staff management screen: the first tab is GAbnormalStaffFragment ("异动人员") and the second
 * is GStaffLibraryFragment ("人员库"). The right-hand "添加" button opens AddStaffActivity for a result
 * under REQUEST_ADD_STAFF_CODE.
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
 * @description 人员库
 */
public class StaffLibraryActivity extends BaseTabActivity {
    private static final int REQUEST_ADD_STAFF_CODE = 0x1000;

    @Override
    protected void initUI() {
        tvTitle.setText("人员管理");
        tvRight.setText("添加");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initFragmentTitle() {
        // Titles are listed in the same order as the fragments in initFragment(), so each tab
        // index pairs title 0 with fragment 0 and title 1 with fragment 1.
        tabTitle = new ArrayList<>(Arrays.asList("异动人员", "人员库"));
    }

    @Override
    protected void initFragment() {
        // Both arguments are passed through unchanged to GAbnormalStaffFragment.newInstance().
        fragments.add(GAbnormalStaffFragment.newInstance(null, false));
        fragments.add(new GStaffLibraryFragment());
    }

    @Override
    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent(this, AddStaffActivity.class);
                startActivityForResult(intent, REQUEST_ADD_STAFF_CODE);
                break;
        }
    }

}
