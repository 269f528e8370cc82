/*
 * Adds a project picker to the inherited attendance screen. The starting project comes from a
 * serialized extra, and tapping the project label opens a popup window while the rest of the
 * screen is dimmed. Choosing a project updates the label and projectId and then reloads the data
 * through refresh.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.OnClick;

import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendanceProjectInfo;
import com.zallalia.bluecollar.util.widget.PickAttendanceProjWindow;

public class MyAttendanceActivity extends AttendancePersonalActivity implements
        PickAttendanceProjWindow.OnProjectSelectedListener {

    public static final String SELECT_PROJECT_INFO = "selectProjectInfo";
    private PickAttendanceProjWindow mProjectWindow;

    @Override
    protected void initUI() {
        super.initUI();
        llSelectProject.setVisibility(View.VISIBLE);
        // The extra is optional. Without it, the inherited projectId is left as it was and passed
        // to the picker unchanged.
        AttendanceProjectInfo attendanceProjectInfo = (AttendanceProjectInfo)
                getIntent().getSerializableExtra(SELECT_PROJECT_INFO);
        if (attendanceProjectInfo != null) {
            String selectProjectName = attendanceProjectInfo.getProjName();
            tvProject.setText(selectProjectName);
            projectId = attendanceProjectInfo.getId();
        }
        // The picker is built after projectId is set, so it receives the preselected project.
        mProjectWindow = new PickAttendanceProjWindow(this, projectId, this);
    }

    /**
     * super runs first so the inherited click handling still happens, then the project label gets
     * its own handling.
     */
    @Override
    @OnClick(R.id.tv_project)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_project:
                selectProject();
                break;
        }
    }

    private void selectProject() {
        showProjectWindow();
    }

    private void showProjectWindow() {
        final Window window = getWindow();
        // The picker only opens when isPopupWindow() returns false; otherwise the tap does
        // nothing.
        if (!mProjectWindow.isPopupWindow()) {
            DisplayUtils.hideSoftInputFromWindow(MyAttendanceActivity.this);
            mProjectWindow.show(tvProject, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            // An alpha of 0.7 dims the activity window behind the popup, and the dismiss listener
            // below sets it back to 1.
            lp.alpha = 0.7f;
            window.setAttributes(lp);
            mProjectWindow.registerDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                }
            });
        }
    }

    @Override
    public void onProjectSelected(String selectProjectName, String selectedProjectId) {
        tvProject.setText(selectProjectName);
        this.projectId = selectedProjectId;
        refresh();
    }
}
