/*
 * Reuses the map location picker to choose an attendance address, only relabelling its title and
 * confirm button.
 */
package com.zallalia.bluecollar.ui.manager;

import com.zallalia.bluecollar.ui.chat.LocationMapActivity;

/**
 * <p>考勤地址选择</p>
 */
public class AttendanceLocationActivity extends LocationMapActivity {

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("选择考勤地址");
        tvRight.setText("确定");
    }
}
