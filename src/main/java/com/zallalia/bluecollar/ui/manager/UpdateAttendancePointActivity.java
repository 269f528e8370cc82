/*
 * Edit mode of AttendancePointActivity, filled from an AttendancePointInfo passed as a
 * serializable extra. Saving writes the edited fields back into that same object as strings and
 * sends it to the edit presenter, and the right-hand title button deletes the point by id. initUI
 * must run before initData, because initData reads mPointInfo.
 */
package com.zallalia.bluecollar.ui.manager;

import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendancePointInfo;

public class UpdateAttendancePointActivity extends AttendancePointActivity {
    public static final String ATTENDANCE_POINT_INFO = "attendance_point_info";
    private AttendancePointInfo mPointInfo;

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("编辑考勤点");
        tvRight.setText("删除");

        mPointInfo = (AttendancePointInfo) getIntent().getSerializableExtra(ATTENDANCE_POINT_INFO);
        etName.setText(mPointInfo.getAttencePointName());
        // 地址格式为 "名称#name#详细地址"
        if (mPointInfo.getAddress().contains("#name#")) {
            // A limit of -1 keeps a trailing empty part, so "Gate#name#" gives ["Gate", ""] and
            // index 1 always exists.
            String[] splitAddress = mPointInfo.getAddress().split("#name#", -1);
            poiName = splitAddress[0];
            locationAddress = splitAddress[1];
        }
        // The marker is turned into a line break for display; an address without it is shown
        // unchanged, and poiName and locationAddress keep the base class values.
        String addressStr = mPointInfo.getAddress().replace("#name#", "\n");
        tvAddress.setText(addressStr);
    }

    @Override
    protected void initData() {
        super.initData();
        String rangeStr = "半径" + mPointInfo.getAttenceScopeName();
        tvRange.setText(rangeStr);
        // Scope and coordinates are stored as strings; a non-numeric value throws
        // NumberFormatException here.
        mScope = Integer.valueOf(mPointInfo.getAttenceScope());
        mLatitude = Double.valueOf(mPointInfo.getLat());
        mLongitude = Double.valueOf(mPointInfo.getLng());
    }

    @Override
    protected void save(String name, String address) {
        mPointInfo.setAttencePointName(name);
        mPointInfo.setAddress(address);
        mPointInfo.setAttenceScope(String.valueOf(mScope));
        mPointInfo.setLng(String.valueOf(mLongitude));
        mPointInfo.setLat(String.valueOf(mLatitude));

        // The edited object is the one read from the intent, so its id and other fields go back
        // unchanged alongside the new values.
        mEditPointPresenter.editAttendancePoint(MyApplication.projectId, mPointInfo, false);
    }

    @Override
    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        // The base class handles its own ids first; the switch only adds the delete action for
        // tv_right.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                mEditPointPresenter.deleteAttendancePoint(mPointInfo.getId());
                break;
        }
    }
}
