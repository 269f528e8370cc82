package com.zallalia.bluecollar.ui.manager;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Staff of a project: a worker added to one of its groups is listed for the project; 异动人员 and the cost statistics
 * follow the time range picked; a lent worker's lend tells the project lent from and the project lent to.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    private Backend backend;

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

    static class Added extends Shown<Object> implements StaffAddContract.View, WorkerLendContract.View {
        @Override public void dealResult(WorkerInfo worker) { done = true; }
        @Override public void handleResult() { done = true; }
    }

    static class Library extends Shown<GStaffLibraryInfo> implements GStaffLibraryContract.View { }

    static class Changes extends Shown<GAbnormalStaffLibraryInfo> implements GAbnormalStaffLibraryContract.View { }

    static class Lends extends Shown<GLendStaffInfo> implements GLendStaffContract.View, LendDetialContract.View {
        LendDetailInfo detail;
        @Override public void handleDeleteResult(int position) { }
        @Override public void showDetail(LendDetailInfo info) { detail = info; }
    }

    static class Costs extends Shown<WorkerStatisticsInfo> implements CostStatisticsContract.View {
        @Override public void showProjectList(PageInfo<ProjectStatisticsInfo> shown) { }
        @Override public void showWorkerList(PageInfo<WorkerStatisticsInfo> shown) { page = shown; }
    }

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.signIn("13800000191");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static <T> PageInfo<T> arrived(Shown<T> view) throws InterruptedException {
        Backend.waitFor(() -> view.page != null);
        PageInfo<T> page = view.page;
        view.page = null;
        return page;
    }

    @Test
    public void workerAddedToAGroupIsListedForItsProject() throws Exception {
        Added added = new Added();
        new StaffAddPresenter(added, ManagerModel.newInstance())
                .addStaffWithProject("13800000192", "王五", Collections.singletonList(1), "gp1");
        Backend.waitFor(() -> added.done || !added.errors.isEmpty());

        Library library = new Library();
        GStaffLibraryEntity p1 = new GStaffLibraryEntity();
        p1.setProjectID("p1");
        new GStaffLibraryPresenter(library, ManagerModel.newInstance()).getGroupStaffLibrary(1, null, null, p1);
        List<String> names = new ArrayList<>();
        for (GStaffLibraryInfo staff : arrived(library).getList()) {
            names.add(staff.getName() + " " + staff.getWorkName());
        }
        assertTrue(names.toString(), names.contains("王五 钢筋工"));
    }

    @Test
    public void changesFollowTheTimeRange() throws Exception {
        Changes view = new Changes();
        GAbnormalStaffLibraryPresenter changes = new GAbnormalStaffLibraryPresenter(view, ManagerModel.newInstance());
        changes.getGroupAbnormalStaffLibrary(1, "2024-04-15", "2024-05-15", 0, "p1");
        assertEquals(2, arrived(view).getList().size());
        changes.getGroupAbnormalStaffLibrary(1, "2024-06-01", "2024-06-30", 0, "p1");
        assertEquals(0, arrived(view).getList().size());

        Costs costs = new Costs();
        CostStatisticsPresenter stats = new CostStatisticsPresenter(costs, ManagerModel.newInstance());
        stats.getWorkerStatisticsList(1, "2024-05", "2024-05", "张三");
        assertEquals("8280", arrived(costs).getList().get(0).getWagesTotal());
        stats.getWorkerStatisticsList(1, "2024-06", "2024-07", "张三");
        assertEquals("0", arrived(costs).getList().get(0).getWagesTotal());
    }

    @Test
    public void lendTellsBothProjects() throws Exception {
        Added lent = new Added();
        new WorkerLendPresenter(lent, ManagerModel.newInstance()).lendWorker(new WorkerLendEntity()
                .setPersonalAccount("13900000002").setGroupId("gp1").setLendProjId("p2").setLendGroupId("gp1")
                .setLendStartDate("2024-06-01").setLendEndDate("2024-06-30").setLendReason("支援"));
        Backend.waitFor(() -> lent.done || !lent.errors.isEmpty());

        MyApplication.projectId = "p2";
        Lends lends = new Lends();
        new GLendStaffPresenter(lends, ManagerModel.newInstance()).getLendStaffLibrary(1);
        GLendStaffInfo lend = arrived(lends).getList().get(0);
        assertEquals("李四", lend.getName());
        new LendDetailPresenter(lends, ManagerModel.newInstance()).getLendDetail(lend.getLendId());
        Backend.waitFor(() -> lends.detail != null);
        assertEquals(Arrays.asList("滇池花园二期住宅楼", "呈贡新区地铁配套道路"),
                Arrays.asList(lends.detail.getProjName(), lends.detail.getLendProjName()));
    }
}
