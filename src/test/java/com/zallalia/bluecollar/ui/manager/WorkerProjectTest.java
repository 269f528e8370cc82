package com.zallalia.bluecollar.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.StaffAddPresenter;
import com.zallalia.bluecollar.ui.manager.group.ProjectDetailActivity;
import com.zallalia.bluecollar.ui.manager.personal.JobLoggingActivity;
import com.zallalia.bluecollar.ui.manager.personal.TrainRecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.zallalia.bluecollar.Screen.clickRow;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A worker's project: its detail shows the worker's group, position and work type, also for a worker a leader just
 * added, who is in (进场); 培训记录 lists its exam.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkerProjectTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13900000001");
        UserInfoCache.saveUserType(1);
        UserInfoCache.saveUserRole(15);
    }

    private static View next(Class<? extends Activity> screen, String shown) throws InterruptedException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View page = Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(page).contains(shown));
        return page;
    }

    @Test
    public void workerTheLeaderAddsSeesItsPlaceOnTheProject() throws Exception {
        StaffTest.Added added = new StaffTest.Added();
        new StaffAddPresenter(added, ManagerModel.newInstance())
                .addStaff(false, null, "13800002101", "孙七", Collections.singletonList(1), "gp1");
        Backend.waitFor(() -> added.done);
        backend.signIn("13800002101");
        View projects = Robolectric.buildActivity(JobLoggingActivity.class).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(projects).contains("滇池花园二期住宅楼"));
        clickRow(projects, "滇池花园二期住宅楼");
        List<String> shown = texts(next(ProjectDetailActivity.class, "工种：钢筋工"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("进场", "所属班组：钢筋一班", "职务：工人")));
    }

    @Test
    public void projectDetailShowsTheWorkerAndItsExam() throws Exception {
        View projects = Robolectric.buildActivity(JobLoggingActivity.class).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(projects).contains("滇池花园二期住宅楼"));
        clickRow(projects, "滇池花园二期住宅楼");
        View detail = next(ProjectDetailActivity.class, "工种：钢筋工");
        List<String> shown = texts(detail);
        assertTrue(shown.toString(), shown.contains("所属班组：钢筋一班") && !shown.contains("职务：null"));

        clickRow(detail, "培训记录");
        next(TrainRecordActivity.class, "进场安全交底考试");
    }
}
