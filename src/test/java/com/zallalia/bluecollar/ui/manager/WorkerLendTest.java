/*
 * Lends 李四 of 钢筋一班 to a group of another project through 人员借调 and checks what that project lists,
 * under Robolectric with the Backend rule. setUp adds 木工一班 to p2 so there is a group to pick, and
 * lendLiSi fills in the project and group of the lend form. pickDay sets a date field by turning
 * the day wheel of its picker and returns the date the field then shows. The tests therefore
 * compare against what the form holds instead of building dates themselves.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.NumberPicker;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.ui.manager.group.GStaffManagerActivity;
import com.zallalia.bluecollar.ui.manager.group.LendStaffFragment;
import com.zallalia.bluecollar.ui.manager.group.UpdateLendActivity;
import com.zallalia.bluecollar.ui.manager.group.WorkerLendActivity;
import com.zallalia.bluecollar.util.widget.InputItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.pick;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 借调: a worker lent to a group of another project is listed under that project's 人员借调 with the dates picked, and
 * 修改 changes them; a lend that ends before it starts is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerLendTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000221");
        MyApplication.projectId = "p1";
        GroupTest.addGroup("p2", "13900000001", "木工一班");
    }

    /** Picks a day of the month the date picker opens on and returns the date the field then shows. */
    private static String pickDay(Activity activity, int field, int day) {
        click(activity, field);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The third wheel of the picker, the day; the other wheels stay where the picker opened.
        NumberPicker days = Screen.wheels(picker.getWindow().getDecorView()).get(2);
        // setValue does not call the change listener, so the old value is kept to invoke the
        // listener by hand with the change.
        int old = days.getValue();
        days.setValue(day);
        shadowOf(days).getOnValueChangeListener().onValueChange(days, old, day);
        click(Screen.withText(picker.getWindow().getDecorView(), "确定"));
        return ((InputItemView) activity.findViewById(field)).getContent();
    }

    /** 人员借调 as the staff list of 钢筋一班 opens it for 李四, with the other project's group picked. */
    private static WorkerLendActivity lendLiSi() throws InterruptedException {
        // The extras give the source project, group name, group id and the worker's account, as
        // the staff list would pass them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerLendActivity.class)
                .putExtra("projectName", "滇池花园二期住宅楼").putExtra("groupName", "钢筋一班")
                .putExtra("groupId", "gp1").putExtra("userAccount", "13900000002");
        WorkerLendActivity lend = Robolectric.buildActivity(WorkerLendActivity.class, intent).setup().get();
        pick(lend, R.id.input_enter_project, "呈贡新区地铁配套道路");
        pick(lend, R.id.input_enter_group, "木工一班");
        return lend;
    }

    @Test
    public void lentWorkerIsListedWithTheDatesAndChangedByUpdate() throws Exception {
        WorkerLendActivity lend = lendLiSi();
        String start = pickDay(lend, R.id.input_start_date, 10);
        String end = pickDay(lend, R.id.input_end_date, 20);
        click(lend, R.id.bt_save_secondment_detail);
        // The lend form finishes once the save reply is in; waiting on it keeps the listing below
        // from being read before the lend exists.
        Backend.waitFor(lend::isFinishing);

        MyApplication.projectId = "p2"; // 人员借调 of the project the worker is lent to
        GStaffManagerActivity staff = Robolectric.buildActivity(GStaffManagerActivity.class).setup().get();
        View page = null;
        for (Fragment f : staff.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the LendStaffFragment, the last one if several are attached.
            page = f instanceof LendStaffFragment ? f.getView() : page;
        }
        View list = page.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(list).contains("李四"));
        List<String> row = texts(list);
        assertTrue(row.toString(), row.contains("开始时间：" + start) && row.contains("结束时间：" + end));
        assertTrue(row.toString(), row.contains("调入项目：呈贡新区地铁配套道路"));

        // The 修改 button in the list starts UpdateLendActivity, whose intent is taken from the
        // application shadow.
        click(list.findViewById(R.id.tv_update_staff));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UpdateLendActivity update = Robolectric.buildActivity(UpdateLendActivity.class, opened).setup().get();
        InputItemView startField = update.findViewById(R.id.input_start_date);
        // Waits until the form shows the stored start date, so the new days are picked on a loaded
        // form.
        Backend.waitFor(() -> start.equals(startField.getContent()));
        String newStart = pickDay(update, R.id.input_start_date, 12);
        String newEnd = pickDay(update, R.id.input_end_date, 25);
        click(update, R.id.tv_right);
        Backend.waitFor(update::isFinishing);

        // The staff list built earlier is read again and is expected to refresh with the new
        // dates.
        Backend.waitFor(() -> texts(list).contains("开始时间：" + newStart));
        assertTrue(texts(list).toString(), texts(list).contains("结束时间：" + newEnd));
    }

    @Test
    public void lendEndingBeforeItStartsIsRefused() throws Exception {
        WorkerLendActivity lend = lendLiSi();
        pickDay(lend, R.id.input_start_date, 20);
        pickDay(lend, R.id.input_end_date, 10);
        // No wait here: the refusal is expected at once, with the toast shown and the form left
        // open.
        click(lend, R.id.bt_save_secondment_detail);
        assertEquals("借调结束时间不能小于借调开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(lend.isFinishing());
    }
}
