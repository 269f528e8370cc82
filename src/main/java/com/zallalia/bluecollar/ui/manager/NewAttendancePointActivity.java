/*
 * Adds a new attendance point by reusing the AttendancePointActivity form, changing only the title
 * and what save sends.
 */
package com.zallalia.bluecollar.ui.manager;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.data.info.AttendancePointInfo;

public class NewAttendancePointActivity extends AttendancePointActivity {
    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("添加考勤点");
    }

    @Override
    protected void save(String name, String address) {
        AttendancePointInfo attendancePointInfo = new AttendancePointInfo();
        attendancePointInfo.setAttencePointName(name);
        attendancePointInfo.setAddress(address);
        attendancePointInfo.setAttenceScope(String.valueOf(mScope));
        attendancePointInfo.setLng(String.valueOf(mLongitude));
        attendancePointInfo.setLat(String.valueOf(mLatitude));
        // Uses the project id that ManagerProjectFragment stored when its summary loaded; the
        // scope and coordinates are sent as strings.
        mEditPointPresenter.editAttendancePoint(MyApplication.projectId, attendancePointInfo, true);
    }

}
