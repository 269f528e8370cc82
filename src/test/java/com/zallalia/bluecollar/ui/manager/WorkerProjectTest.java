/*
 * Checks what a worker sees of his projects under Robolectric, using the Backend rule and several
 * accounts. Most tests reach a project's 详情 through detailOf, which opens the 工作记录 list, taps the
 * project row and builds the detail that starts. Tiles there are followed with next or tab, which
 * build the activity a tap started and, for next, wait for a given text. Seeding through GroupTest
 * and StaffTest is done under one signed-in account and checking under another, so tests call
 * signIn between the two. groupsOf sets the static MyApplication.projectId before it builds 班组管理.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.ui.manager.group.AttendanceMaganerActivity;
import com.zallalia.bluecollar.ui.manager.group.AttendanceRecordFragment;
import com.zallalia.bluecollar.ui.manager.group.AttendanceWorkerFragment;
import com.zallalia.bluecollar.ui.manager.group.GStaffManagerActivity;
import com.zallalia.bluecollar.ui.manager.group.GroupManagerActivity;
import com.zallalia.bluecollar.ui.manager.group.ProjectDetailActivity;
import com.zallalia.bluecollar.ui.manager.group.WagesManagerActivity;
import com.zallalia.bluecollar.ui.manager.group.WagesManagerFormFragment;
import com.zallalia.bluecollar.ui.manager.personal.AttendancePersonalActivity;
import com.zallalia.bluecollar.ui.manager.personal.JobLoggingActivity;
import com.zallalia.bluecollar.ui.manager.personal.TrainRecordActivity;
import com.zallalia.bluecollar.util.DateUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.clickRow;
import static com.zallalia.bluecollar.Screen.row;
import static com.zallalia.bluecollar.Screen.tap;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A worker's project: its detail shows the worker's group, position and work type, also for a worker a leader just
 * added, who is in (进场); 培训记录 lists its exam. A group's 班长, also one a new group names, reads 班长 there, has
 * the management tiles on his own group only and can't be sent away (离场) directly; a plain worker reads 工人 and has
 * no tiles; a worker only in a leader's 人员库 has no project. A 班长's 记工表 and 工资管理 open on his own group. A
 * 班长 named in a group of another project keeps his place in the first and enters the other that day, his 异动
 * there dated that day; one named in another group of his project leaves his old group without a 班长. 考勤记录
 * gives the worker's month per group.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerProjectTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Each test starts as this account; tests that need another role sign in again.
        backend.signIn("13900000001");
        // The cached user type and role are set before any screen is built.
        UserInfoCache.saveUserType(1);
        UserInfoCache.saveUserRole(15);
    }

    private static View next(Class<? extends Activity> screen, String shown) throws InterruptedException {
        // Takes the next started intent, builds that activity and returns its whole window, so
        // texts covers every view on it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View page = Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(page).contains(shown));
        return page;
    }

    /** The signed-in worker's 工作记录. */
    private static View projects() {
        // A new 工作记录 screen each time, so the list is fetched for whoever is signed in then.
        return Robolectric.buildActivity(JobLoggingActivity.class).setup().get().getWindow().getDecorView();
    }

    /** The project's 详情, opened from the signed-in worker's 工作记录. */
    private static View detailOf(String project) throws InterruptedException {
        View projects = projects();
        Backend.waitFor(() -> texts(projects).contains(project));
        clickRow(projects, project);
        // The detail is ready once its 所属项目 line names the project.
        return next(ProjectDetailActivity.class, "所属项目：" + project);
    }

    /** The project's 班组管理, as a leader who is no 班长 there sees it. */
    private static View groupsOf(String projId, String shown) throws InterruptedException {
        // Sets the static project id for this screen and any later one in the same test.
        MyApplication.projectId = projId;
        View groups = Robolectric.buildActivity(GroupManagerActivity.class).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(groups).contains(shown));
        return groups;
    }

    /** Leader 13900000006 makes 土方二班 in p2 beside 土方一班, with 班长 马六 (13800002131) and worker 牛七. */
    private void addSecondGroupToP2() throws Exception {
        // Signs in as this leader to seed, so callers sign in again as the account they check.
        backend.signIn("13900000006");
        StaffTest.addStaff("13800002131", "马六", null);
        StaffTest.addStaff("13800002132", "牛七", null);
        GroupTest.addGroup("p2", "13800002131", "土方二班", "13800002132");
    }

    @Test
    public void monitorHasHisPostAndTilesOnHisOwnGroup() throws Exception {
        addSecondGroupToP2();
        // The assertions below expect this account to see 土方一班 and its workers 吴刚 and 周强.
        backend.signIn("13900000012");
        View detail = detailOf("呈贡新区地铁配套道路");
        assertEquals("班长", ((TextView) detail.findViewById(R.id.tv_job)).getText().toString());
        assertTrue(texts(detail).contains("职务：班长"));
        View tiles = detail.findViewById(R.id.recyclerView);
        tap(tiles, "考勤管理");
        // Each tile starts its own screen; next builds it and waits for the group's name.
        next(AttendanceMaganerActivity.class, "土方一班");
        tap(tiles, "工资管理");
        next(WagesManagerActivity.class, "土方一班");
        tap(tiles, "班组管理");
        // The 班组管理 list must not show the group just added beside his own.
        assertFalse(texts(next(GroupManagerActivity.class, "土方一班")).contains("土方二班"));
        tap(tiles, "劳务人员");
        List<String> staff = texts(next(GStaffManagerActivity.class, "吴刚"));
        assertTrue(staff.toString(), staff.contains("周强") && !staff.contains("马六") && !staff.contains("牛七"));

        // The new group's 班长 sees the reverse: his own staff and not 周强.
        backend.signIn("13800002131");
        tap(detailOf("呈贡新区地铁配套道路").findViewById(R.id.recyclerView), "劳务人员");
        staff = texts(next(GStaffManagerActivity.class, "牛七"));
        assertTrue(staff.toString(), staff.contains("马六") && !staff.contains("周强"));
    }

    /** The view of the tab of this kind on the screen that the tile of the project's 详情 opens. */
    private static View tab(View tiles, String tile, Class<? extends FragmentActivity> screen,
                            Class<? extends Fragment> kind) {
        tap(tiles, tile);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // StaffTest.tab returns the view of the fragment of the given kind on the built screen.
        return StaffTest.tab(Robolectric.buildActivity(screen, intent).setup().get(), kind);
    }

    @Test
    public void monitorsWorkFormAndWagesOpenOnHisOwnGroup() throws Exception {
        addSecondGroupToP2();
        backend.signIn("13800002131");
        View tiles = detailOf("呈贡新区地铁配套道路").findViewById(R.id.recyclerView);
        View work = tab(tiles, "考勤管理", AttendanceMaganerActivity.class, AttendanceWorkerFragment.class);
        Backend.waitFor(() -> texts(work.findViewById(R.id.rl_grid_worker)).contains("牛七"));
        // 全员记工 fills the record list with the group's workers, 牛七 among them.
        tap(work.findViewById(R.id.rl_grid_worker), "全员记工");
        Backend.waitFor(() -> texts(work.findViewById(R.id.rl_record_work)).contains("牛七"));

        // The same tile again starts a new AttendanceMaganerActivity; this time its record tab is
        // read.
        View form = tab(tiles, "考勤管理", AttendanceMaganerActivity.class, AttendanceRecordFragment.class);
        Backend.waitFor(() -> texts(form).contains("牛七"));
        assertTrue(texts(form).toString(), texts(form).contains("马六") && !texts(form).contains("周强"));
        // Switching to the piece type leaves the new group with no rows, so the ll_no_data view is
        // shown.
        click(form.findViewById(R.id.tv_type_piece));
        Backend.waitFor(() -> form.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        View wages = tab(tiles, "工资管理", WagesManagerActivity.class, WagesManagerFormFragment.class);
        // The wage tab of the new group has no sheets, so its total reads 0元 and the empty view
        // shows.
        Backend.waitFor(() -> texts(wages).contains("发放总金额：0元")
                && wages.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);

        backend.signIn("13900000012");
        // The other 班长 opens on 土方一班, without 马六 of the new group.
        View own = tab(detailOf("呈贡新区地铁配套道路").findViewById(R.id.recyclerView), "考勤管理",
                AttendanceMaganerActivity.class, AttendanceRecordFragment.class);
        Backend.waitFor(() -> texts(own).contains("吴刚"));
        assertFalse(texts(own).toString(), texts(own).contains("马六"));
    }

    @Test
    public void monitorTakenIntoAnotherGroupKeepsHisOtherProject() throws Exception {
        backend.signIn("13900000006");
        // Taken before seeding, so the dates checked later use the day the change was made.
        Date now = new Date();
        // Names account 13900000001 班长 of a new group in p2.
        GroupTest.addGroup("p2", "13900000001", "土方二班");
        View groups = groupsOf("p1", "钢筋一班");
        // 钢筋一班 in p1 still lists its 班长 and both members.
        assertTrue(texts(groups).toString(), texts(groups).containsAll(Arrays.asList("班长：张三", "人数：2人")));
        View changes = StaffTest.changes("p2").findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(changes).contains("张三"));
        String day = "时间：" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now);
        List<String> moved = texts(row(changes, "张三"));
        // The 异动 row must have a line starting with 时间： and today's date in yyyy-MM-dd.
        assertTrue(moved.toString(), moved.stream().anyMatch(shown -> shown.startsWith(day)));

        // Names the same account 班长 of another group in p1, his own project.
        GroupTest.addGroup("p1", "13900000001", "瓦工一班");
        List<String> left = texts(row(groupsOf("p1", "瓦工一班"), "钢筋一班"));
        // 钢筋一班 is left with an empty 班长 value and one member, down from 2人 to 1人.
        assertTrue(left.toString(), left.containsAll(Arrays.asList("班长：", "人数：1人")));

        backend.logIn("13900000001");
        View projects = projects();
        Backend.waitFor(() -> texts(projects).containsAll(Arrays.asList("滇池花园二期住宅楼", "呈贡新区地铁配套道路")));
        // The entry date in the detail uses DateUtil.PATTERN_COMMON, so the expected text is
        // formatted the same way from the same instant.
        String today = new SimpleDateFormat(DateUtil.PATTERN_COMMON, Locale.getDefault()).format(now);
        assertTrue(texts(detailOf("呈贡新区地铁配套道路")).contains("进场时间：" + today));
    }

    @Test
    public void workerMadeMonitorOfANewGroupIsItsMonitor() throws Exception {
        // Made while the setUp account is signed in; the worker then signs in to look.
        GroupTest.addGroup("p1", "13900000002", "木工二班");
        backend.signIn("13900000002");
        View detail = detailOf("滇池花园二期住宅楼");
        assertTrue(texts(detail).containsAll(Arrays.asList("班长", "职务：班长", "所属班组：木工二班")));

        tap(detail.findViewById(R.id.recyclerView), "劳务人员");
        View staff = next(GStaffManagerActivity.class, "所属班组：木工二班");
        // The 离场 button in the row of his own group's staff is refused with a toast.
        tap(row(staff, "所属班组：木工二班"), "离场");
        assertEquals("不允许直接离场班长", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void workerOnlyInALeadersPoolHasNoProject() throws Exception {
        // A null group leaves the new staff in the signed-in leader's pool only.
        StaffTest.addStaff("13800002111", "孙十", null);
        backend.signIn("13800002111");
        View projects = projects();
        // The 工作记录 list shows its empty text instead of projects.
        Backend.waitFor(() -> texts(projects).contains("您暂未与项目关联"));
    }

    @Test
    public void attendanceRecordsGiveTheMonthPerGroup() throws Exception {
        backend.signIn("13900000012");
        View detail = detailOf("呈贡新区地铁配套道路");
        // 考勤记录 is in the rv_power list, not in the tile list used elsewhere.
        tap(detail.findViewById(R.id.rv_power), "考勤记录");
        String month = new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
        List<String> shown = texts(next(AttendancePersonalActivity.class, "2小时"));
        for (List<String> part : Arrays.asList(Arrays.asList("月份", "班组", "出勤", "加班"),
                Arrays.asList(month, "土方一班", "1工", "2小时"), Arrays.asList("分项", "日期", "状态"))) {
            // indexOfSubList needs each block of texts to appear side by side and in this order,
            // so headers and values are checked as rows.
            assertTrue(shown.toString(), Collections.indexOfSubList(shown, part) >= 0);
        }
    }

    @Test
    public void workerTheLeaderAddsSeesItsPlaceOnTheProject() throws Exception {
        // gp1 puts the new worker straight into 钢筋一班.
        StaffTest.addStaff("13800002101", "孙七", "gp1");
        backend.signIn("13800002101");
        List<String> shown = texts(detailOf("滇池花园二期住宅楼"));
        // A plain worker's detail must also lack the 考勤管理 tile.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("进场", "所属班组：钢筋一班", "工人", "职务：工人", "工种：钢筋工"))
                && !shown.contains("考勤管理"));
    }

    @Test
    public void projectDetailShowsTheWorkerAndItsExam() throws Exception {
        View detail = detailOf("滇池花园二期住宅楼");
        List<String> shown = texts(detail);
        // The detail must not print a null position.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("所属班组：钢筋一班", "工种：钢筋工"))
                && !shown.contains("职务：null"));

        clickRow(detail, "培训记录");
        // 培训记录 starts the training screen, which is expected to list the exam.
        next(TrainRecordActivity.class, "进场安全交底考试");
    }
}
