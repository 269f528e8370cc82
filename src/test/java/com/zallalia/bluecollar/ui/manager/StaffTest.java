/*
 * Reaches the seeded backend in two ways. Some tests build screens under Robolectric and read
 * their lists; others call the presenters directly with small view stubs that record what they are
 * given. Each stub extends Shown, which keeps the latest page, the errors and a done flag, and
 * implements only the contract views its presenter needs. arrived waits for a page and then clears
 * it, so a second call on the same stub waits for a fresh page. MyApplication.projectId is set
 * before any screen or presenter that reads the current project; setUp signs in one account, and
 * one test signs in again as an enterprise.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.entity.WorkerLendEntity;
import com.zallalia.bluecollar.data.info.GAbnormalStaffLibraryInfo;
import com.zallalia.bluecollar.data.info.GLendStaffInfo;
import com.zallalia.bluecollar.data.info.GStaffLibraryInfo;
import com.zallalia.bluecollar.data.info.LendDetailInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectStatisticsInfo;
import com.zallalia.bluecollar.data.info.WorkerInfo;
import com.zallalia.bluecollar.data.info.WorkerStatisticsInfo;
import com.zallalia.bluecollar.http.contract.manager.CostStatisticsContract;
import com.zallalia.bluecollar.http.contract.manager.GAbnormalStaffLibraryContract;
import com.zallalia.bluecollar.http.contract.manager.GLendStaffContract;
import com.zallalia.bluecollar.http.contract.manager.GStaffLibraryContract;
import com.zallalia.bluecollar.http.contract.manager.LendDetialContract;
import com.zallalia.bluecollar.http.contract.manager.StaffAddContract;
import com.zallalia.bluecollar.http.contract.manager.WorkerLendContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.CostStatisticsPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GAbnormalStaffLibraryPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GLendStaffPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GStaffLibraryPresenter;
import com.zallalia.bluecollar.http.presenter.manager.LendDetailPresenter;
import com.zallalia.bluecollar.http.presenter.manager.StaffAddPresenter;
import com.zallalia.bluecollar.http.presenter.manager.WorkerLendPresenter;
import com.zallalia.bluecollar.ui.labour.SelectWorkTypeActivity;
import com.zallalia.bluecollar.ui.manager.enterprise.ESceneStaffFragment;
import com.zallalia.bluecollar.ui.manager.group.DateSlotActivity;
import com.zallalia.bluecollar.ui.manager.group.GAbnormalStaffFragment;
import com.zallalia.bluecollar.ui.manager.group.GStaffLibraryFragment;
import com.zallalia.bluecollar.ui.manager.group.GStaffManagerActivity;
import com.zallalia.bluecollar.ui.manager.group.StaffLibraryActivity;
import com.zallalia.bluecollar.ui.manager.group.StaffListActivity;
import com.zallalia.bluecollar.ui.manager.project.EStaffManagerActivity;
import com.zallalia.bluecollar.ui.manager.project.ProjectAddWorkerActivity2;
import com.zallalia.bluecollar.util.widget.InputItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.pick;
import static com.zallalia.bluecollar.Screen.row;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Staff of a project: a worker added to one of its groups is listed for the project, and one the project manager adds
 * under 劳务人员 with the 工种 picked; workers just added, by hand, by a leader or by the project manager, read 进场
 * on 异动人员; 异动人员 and the cost statistics follow the time range picked, a month listing the rows dated in it; a
 * lent worker's lend tells the project and group lent from, also for a worker in two projects, and the project lent
 * to. A leader's 人员库, 异动人员 and 班长 picker list the workers he added, not other leaders'; an enterprise's
 * 人员管理 lists every worker, and its 劳务合作方 filter those of the partner's leader.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    @Rule
    public final Backend backend = new Backend();

    /** Keeps what the presenters show. */
    static class Shown<T> {
        final List<String> errors = new ArrayList<>();
        PageInfo<T> page;
        boolean done;

        public void showProgress(String msg) { }
        public void hideProgress() { }
        public void showError(String msg) { errors.add(msg); }
        public void showList(PageInfo<T> shown) { page = shown; }
    }

    /**
     * Either presenter's success callback sets done, which addStaff and the lend test wait on.
     */
    static class Added extends Shown<Object> implements StaffAddContract.View, WorkerLendContract.View {
        @Override public void dealResult(WorkerInfo worker) { done = true; }
        @Override public void handleResult() { done = true; }
    }

    static class Library extends Shown<GStaffLibraryInfo> implements GStaffLibraryContract.View { }

    static class Changes extends Shown<GAbnormalStaffLibraryInfo> implements GAbnormalStaffLibraryContract.View { }

    /**
     * Serves both the lend list presenter and the lend detail presenter, so one stub collects the
     * list first and then the detail.
     */
    static class Lends extends Shown<GLendStaffInfo> implements GLendStaffContract.View, LendDetialContract.View {
        LendDetailInfo detail;
        @Override public void handleDeleteResult(int position) { }
        @Override public void showDetail(LendDetailInfo info) { detail = info; }
    }

    static class Costs extends Shown<WorkerStatisticsInfo> implements CostStatisticsContract.View {
        @Override public void showProjectList(PageInfo<ProjectStatisticsInfo> shown) { }
        /**
         * Only the worker list is stored; project statistics are dropped, so arrived sees worker
         * pages alone.
         */
        @Override public void showWorkerList(PageInfo<WorkerStatisticsInfo> shown) { page = shown; }
    }

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000191", 2, 6);
    }

    /** The view of the screen's tab that is of this kind. */
    static View tab(FragmentActivity screen, Class<? extends Fragment> kind) {
        // Keeps the last fragment of the given class and returns its view, or null when the
        // activity holds none of that kind.
        View found = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            found = kind.isInstance(f) ? f.getView() : found;
        }
        return found;
    }

    /** The 异动人员 tab of the project's 劳务人员. */
    static View changes(String projId) {
        // Set before the activity is built so that the 异动人员 tab loads this project's rows.
        MyApplication.projectId = projId;
        return tab(Robolectric.buildActivity(GStaffManagerActivity.class).setup().get(), GAbnormalStaffFragment.class);
    }

    /** Turns the year, month and day wheels of the date picker the field opens, and confirms. */
    private static void pickDate(Activity activity, int field, int... day) {
        click(activity, field);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = Screen.wheels(picker);
        // Only the first three wheels are set, in the order year, month, day.
        // NumberPicker.setValue does not notify the change listener, so the listener is called by
        // hand.
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(day[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, day[i]);
        }
        click(withText(picker, "确定"));
    }

    /** 时间段 of 异动人员, from one day (year, month, day) to another. */
    private static void pickRange(View changes, int... days) {
        click(changes.findViewById(R.id.input_time_slot));
        // The range screen is started by the field's click and built from that intent; the six
        // values give the start day and then the end day.
        DateSlotActivity slot = Robolectric.buildActivity(DateSlotActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        pickDate(slot, R.id.input_start_date, days[0], days[1], days[2]);
        pickDate(slot, R.id.input_end_date, days[3], days[4], days[5]);
        click(slot, R.id.btn_sure);
    }

    /** The signed-in leader adds the worker to the 人员库, into the group when one is given, as AddStaffActivity sends it. */
    static void addStaff(String mobile, String name, String groupId) throws InterruptedException {
        Added added = new Added();
        new StaffAddPresenter(added, ManagerModel.newInstance())
                .addStaff(false, null, mobile, name, Collections.singletonList(1), groupId);
        Backend.waitFor(() -> added.done);
    }

    private static <T> PageInfo<T> arrived(Shown<T> view) throws InterruptedException {
        Backend.waitFor(() -> view.page != null);
        PageInfo<T> page = view.page;
        // Cleared after reading, so the next call on the same stub cannot return this page again.
        view.page = null;
        return page;
    }

    @Test
    public void workersAddedAreListedForTheirProjectAsIn() throws Exception {
        Added added = new Added();
        new StaffAddPresenter(added, ManagerModel.newInstance())
                .addStaffWithProject("13800000192", "王五", Collections.singletonList(1), "gp1");
        // Waits for success or an error, so the test goes on either way.
        Backend.waitFor(() -> added.done || !added.errors.isEmpty());
        MyApplication.projectId = "p1";
        for (String mobile : new String[]{"13800000194", "13800000195"}) {
            Added next = new Added();
            // Only the mobile ending in 5 passes true as the first argument, so both forms of the
            // add run. The name is 工人 plus the mobile's eleventh character, giving 工人4 and 工人5 as
            // checked below.
            new StaffAddPresenter(next, ManagerModel.newInstance()).addStaff(mobile.endsWith("5"), "13900000007",
                    mobile, "工人" + mobile.charAt(10), Collections.singletonList(1), "gp1");
            Backend.waitFor(() -> next.done);
        }
        View changes = changes("p1").findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(changes).containsAll(Arrays.asList("王五", "工人4", "工人5")));
        // None of the workers just added may read 离场 on 异动人员.
        assertFalse(texts(changes).toString(), texts(changes).contains("离场"));

        Library library = new Library();
        GStaffLibraryEntity p1 = new GStaffLibraryEntity();
        p1.setProjectID("p1");
        // Asks for page 1 of the library filtered by project p1; each row is then joined as name
        // and work type.
        new GStaffLibraryPresenter(library, ManagerModel.newInstance()).getGroupStaffLibrary(1, null, null, p1);
        List<String> names = new ArrayList<>();
        for (GStaffLibraryInfo staff : arrived(library).getList()) {
            names.add(staff.getName() + " " + staff.getWorkName());
        }
        assertTrue(names.toString(), names.contains("王五 钢筋工"));
    }

    @Test
    public void leadersLibraryAndMonitorPickerListTheWorkersHeAdded() throws Exception {
        addStaff("13800000196", "孙十", null);
        addStaff("13800000197", "钱十一", null);
        StaffLibraryActivity screen = Robolectric.buildActivity(StaffLibraryActivity.class).setup().get();
        View library = tab(screen, GStaffLibraryFragment.class);
        // The first two lists are the two tabs of one library screen, and the single-select picker
        // is a separate screen; the loop below checks all three.
        View changes = tab(screen, GAbnormalStaffFragment.class).findViewById(R.id.recyclerView);
        Intent single = new Intent(RuntimeEnvironment.getApplication(), StaffListActivity.class)
                .putExtra(StaffListActivity.STAFF_LIST_IS_SINGLE_SELECT, true);
        View picker = Robolectric.buildActivity(StaffListActivity.class, single).setup().get().getWindow().getDecorView();
        for (View list : new View[]{library, changes, picker}) {
            Backend.waitFor(() -> texts(list).contains("钱十一"));
            // Each list must show both workers this leader added and must not show a worker added
            // by another leader.
            assertTrue(texts(list).toString(), texts(list).contains("孙十") && !texts(list).contains("张三"));
        }

        // In the many-worker picker a tick on a row's box picks that worker.
        StaffListActivity many = Robolectric.buildActivity(StaffListActivity.class).setup().get();
        Backend.waitFor(() -> texts(many.getWindow().getDecorView()).contains("孙十"));
        // The click goes to the checkbox inside the row, and the counter must then show one
        // selected.
        click(row(many.getWindow().getDecorView(), "孙十").findViewById(R.id.cb_select_item));
        assertEquals("已选择1人", ((TextView) many.findViewById(R.id.tv_selected_number)).getText().toString());
    }

    @Test
    public void enterprisesStaffListsEveryWorkerAndItsPartnerFilterTheirLeadersWorkers() throws Exception {
        backend.signIn("13800000198", 2, 2);
        // The cached type and role are saved after the second sign-in, so these values are the
        // ones in the cache when the screen is built.
        UserInfoCache.saveUserType(2);
        UserInfoCache.saveUserRole(2);
        EStaffManagerActivity staff = Robolectric.buildActivity(EStaffManagerActivity.class).setup().get();
        View list = tab(staff, ESceneStaffFragment.class).findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(list).containsAll(Arrays.asList("张三", "李四", "周强", "吴刚")));
        pick(staff, R.id.rb_labour_partne, "昆明宏达建筑劳务公司");
        // Waits for a worker who is not the partner leader's to drop out, then checks that the
        // partner's workers remain, so an empty list fails.
        Backend.waitFor(() -> !texts(list).contains("张三"));
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("周强", "吴刚")));
    }

    @Test
    public void changesFollowTheTimeRange() throws Exception {
        Changes view = new Changes();
        GAbnormalStaffLibraryPresenter changes = new GAbnormalStaffLibraryPresenter(view, ManagerModel.newInstance());
        // Page 1 of project p1's changes with type 0 between two days; the first range must return
        // two rows and the second none.
        changes.getGroupAbnormalStaffLibrary(1, "2024-04-15", "2024-05-15", 0, "p1");
        assertEquals(2, arrived(view).getList().size());
        changes.getGroupAbnormalStaffLibrary(1, "2024-06-01", "2024-06-30", 0, "p1");
        assertEquals(0, arrived(view).getList().size());

        Costs costs = new Costs();
        CostStatisticsPresenter stats = new CostStatisticsPresenter(costs, ManagerModel.newInstance());
        // Worker statistics for one worker over a month range; the wage total is compared as the
        // text the presenter returns.
        stats.getWorkerStatisticsList(1, "2024-05", "2024-05", "张三");
        assertEquals("8280", arrived(costs).getList().get(0).getWagesTotal());
        stats.getWorkerStatisticsList(1, "2024-06", "2024-07", "张三");
        assertEquals("0", arrived(costs).getList().get(0).getWagesTotal());
    }

    @Test
    public void workerTheProjectManagerAddsShowsTheWorkTypePicked() throws Exception {
        // Type 1 and system role 3 are cached and the project is set to p1 before the staff screen
        // is built, so it opens as the project manager's.
        UserInfoCache.saveUserType(1);
        UserInfoCache.saveSysRole(3);
        MyApplication.projectId = "p1";
        EStaffManagerActivity staff = Robolectric.buildActivity(EStaffManagerActivity.class).setup().get();
        click(staff, R.id.tv_right);
        ProjectAddWorkerActivity2 add = Robolectric.buildActivity(ProjectAddWorkerActivity2.class,
                shadowOf(staff).getNextStartedActivity()).setup().get();
        pick(add, R.id.input_labour_partner, "滇池花园二期劳务合作");
        pick(add, R.id.input_worker_group, "钢筋一班");
        ((InputItemView) add.findViewById(R.id.input_staff_name)).setContent("赵六");
        ((InputItemView) add.findViewById(R.id.input_staff_phone)).setContent("13800000193");
        click(add, R.id.input_staff_type);
        // The work-type screen is started for a result. The test builds it from the recorded
        // intent, then feeds that screen's result intent back to the add screen by hand.
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        SelectWorkTypeActivity types = Robolectric.buildActivity(SelectWorkTypeActivity.class, request.intent)
                .setup().get();
        View grid = types.findViewById(R.id.rv_right);
        Backend.waitFor(() -> texts(grid).contains("木工"));
        // Taps the cell holding the work type, then confirms with the tv_right button.
        click((View) withText(grid, "木工").getParent());
        click(types, R.id.tv_right);
        shadowOf(add).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        click(add, R.id.bt_add_staff);
        // The add screen finishing marks the add as done; the library tab of the still-open staff
        // screen must then show the worker with the work type picked.
        Backend.waitFor(add::isFinishing);

        View list = tab(staff, GStaffLibraryFragment.class);
        Backend.waitFor(() -> texts(list).contains("赵六"));
        assertTrue(texts(list).toString(), texts(list).contains("工种：木工"));
    }

    @Test
    public void changesOfAMonthListTheRowsDatedInIt() throws Exception {
        View changes = changes("p1");
        View list = changes.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(list).contains("张三"));
        // A range with no rows must empty the list before the range holding both workers fills it
        // again.
        pickRange(changes, 2024, 6, 1, 2024, 6, 30);
        Backend.waitFor(() -> texts(list).isEmpty());
        pickRange(changes, 2024, 5, 1, 2024, 5, 31);
        Backend.waitFor(() -> texts(list).contains("张三") && texts(list).contains("李四"));
    }

    @Test
    public void lendTellsBothProjects() throws Exception {
        // The worker is first added to a group of the other project, so the lend has a project and
        // group to be lent from.
        addStaff("13900000001", "张三", "gp2");
        Added lent = new Added();
        // The lend moves the worker from group gp2 to group gp1 of project p1 for a month.
        new WorkerLendPresenter(lent, ManagerModel.newInstance()).lendWorker(new WorkerLendEntity()
                .setPersonalAccount("13900000001").setGroupId("gp2").setLendProjId("p1").setLendGroupId("gp1")
                .setLendStartDate("2024-06-01").setLendEndDate("2024-06-30").setLendReason("支援"));
        Backend.waitFor(() -> lent.done || !lent.errors.isEmpty());

        MyApplication.projectId = "p1";
        Lends lends = new Lends();
        new GLendStaffPresenter(lends, ManagerModel.newInstance()).getLendStaffLibrary(1);
        // The first lend row of p1 is taken, and its lend id is used to fetch the detail.
        GLendStaffInfo lend = arrived(lends).getList().get(0);
        assertEquals("张三", lend.getName());
        new LendDetailPresenter(lends, ManagerModel.newInstance()).getLendDetail(lend.getLendId());
        Backend.waitFor(() -> lends.detail != null);
        // The detail must name the project and group lent from, then the project lent to, in that
        // order.
        assertEquals(Arrays.asList("呈贡新区地铁配套道路", "土方一班", "滇池花园二期住宅楼"), Arrays.asList(
                lends.detail.getProjName(), lends.detail.getGroupName(), lends.detail.getLendProjName()));
    }
}
