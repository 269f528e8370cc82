/*
 * Checks the work-record screens of project p2 under Robolectric. Each test builds a screen, polls
 * with Backend.waitFor until the seeded rows show, and compares the flattened texts of the list.
 * openZhouQiang follows a row tap to the detail activity it starts and waits for its header; the
 * form test and the project statistics test both use it. recordWithoutWageStandardTakesOvertime
 * switches the static project id to p1 and sets ProjectDetailActivity.userStatus, which tearDown
 * puts back to -1.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.ui.manager.group.AttendanceMaganerActivity;
import com.zallalia.bluecollar.ui.manager.group.AttendanceRecordDetailActivity;
import com.zallalia.bluecollar.ui.manager.group.AttendanceRecordFragment;
import com.zallalia.bluecollar.ui.manager.group.ProjectDetailActivity;
import com.zallalia.bluecollar.ui.manager.project.AttendanceProjectRecordActivity;
import com.zallalia.bluecollar.ui.manager.project.AttendanceProjectRecordActivityStarter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.clickRow;
import static com.zallalia.bluecollar.Screen.tap;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Work records of 土方一班 (p2), seeded in the current month: 记工表 and 记工统计 give one row per worker with the
 * month's 工数, and a row opens the worker's month, whose pieces count as records (笔). A day's record made for a worker
 * without a wage standard opens for editing and takes 加班, keeping its work length.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkRecordFormTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800001311");
        // The static project id must be set before an activity is built; one test overrides it
        // after this.
        MyApplication.projectId = "p2";
    }

    @After
    public void tearDown() {
        ProjectDetailActivity.userStatus = -1;
    }

    /** Taps the row of 周强 and opens the detail it starts, once its header has arrived. */
    private AttendanceRecordDetailActivity openZhouQiang(View rows) throws InterruptedException {
        clickRow(rows, "周强");
        // The tap only records the start request, so the detail is built from the intent taken off
        // the application shadow.
        AttendanceRecordDetailActivity detail = Robolectric.buildActivity(AttendanceRecordDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> "周强".contentEquals(((TextView) detail.findViewById(R.id.tv_people)).getText()));
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void workFormShowsEachWorkersDaysOfThisMonth() throws Exception {
        AttendanceMaganerActivity activity = Robolectric.buildActivity(AttendanceMaganerActivity.class).setup().get();
        // The list comes from the AttendanceRecordFragment's view; the copy into form below lets
        // the lambda capture it.
        View rows = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttendanceRecordFragment) {
                rows = f.getView().findViewById(R.id.recyclerView);
            }
        }
        View form = rows;
        Backend.waitFor(() -> texts(form).contains("周强"));
        // Each worker gives four texts in order: name, group, days in 工 and hours.
        assertEquals(Arrays.asList("周强", "土方一班", "1工", "2小时", "吴刚", "土方一班", "1工", "0小时"), texts(form));

        AttendanceRecordDetailActivity detail = openZhouQiang(form);
        // The detail opens on the current month, formatted yyyy-MM the same way as here.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), text(detail, R.id.tv_date));
        assertEquals("1工", text(detail, R.id.tv_count_work));
    }

    @Test
    public void recordWithoutWageStandardTakesOvertime() throws Exception {
        MyApplication.projectId = "p1";
        ProjectDetailActivity.userStatus = 0;
        AttendanceMaganerActivity activity = Robolectric.buildActivity(AttendanceMaganerActivity.class).setup().get();
        View workers = activity.findViewById(R.id.rl_grid_worker);
        Backend.waitFor(() -> texts(workers).contains("张三"));
        // Tapping the worker opens a dialog; answering 否 leads on to the record list, which is
        // then waited on.
        tap(workers, "张三");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否");
        View records = activity.findViewById(R.id.rl_record_work);
        Backend.waitFor(() -> texts(records).contains("张三"));
        clickRow(records, "张三");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The second wheel of the dialog; setValue does not call the change listener, so the
        // listener is invoked directly with old value 0 and new value 4.
        NumberPicker overtime = Screen.wheels(picker).get(1);
        overtime.setValue(4);
        shadowOf(overtime).getOnValueChangeListener().onValueChange(overtime, 0, 4);
        click(withText(picker, "确定"));
        // Waits for the 2.0h overtime to show; the 8.0h work length must still be in the list
        // beside it.
        Backend.waitFor(() -> texts(records).contains("2.0h"));
        assertTrue(texts(records).contains("8.0h"));
    }

    @Test
    public void piecesCountAsRecords() throws Exception {
        // The project-side statistics screen, opened directly through its starter for p2 and group
        // gp2.
        AttendanceProjectRecordActivity screen = Robolectric.buildActivity(AttendanceProjectRecordActivity.class,
                AttendanceProjectRecordActivityStarter.getIntent(RuntimeEnvironment.getApplication(), "p2", "gp2"))
                .setup().get();
        View rows = screen.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(rows).contains("周强"));
        // Unlike the 记工表, these rows carry no group name and end with the 笔 count.
        assertEquals(Arrays.asList("周强", "1工", "2小时", "2笔", "吴刚", "1工", "0小时", "0笔"), texts(rows));

        // The detail's piece count must agree with the 2笔 in 周强's row.
        assertEquals("2笔", text(openZhouQiang(rows), R.id.tv_count_piece));
    }
}
