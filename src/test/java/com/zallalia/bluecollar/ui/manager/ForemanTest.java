/*
 * Checks the 管理 tab and a partner's page for a foreman signed in with user type 2 and role 6. The
 * first test walks from MainActivity to the detail of a project in scene, then from its rows to
 * the group, attendance and staff screens. Each of those is opened through open, which builds the
 * activity the last tap started. The second test builds the partner page for cb1 directly through
 * its starter and checks which projects it lists.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.manager.group.AttendanceMaganerActivity;
import com.zallalia.bluecollar.ui.manager.group.CooperationProjectActivity;
import com.zallalia.bluecollar.ui.manager.group.CooperationProjectActivityStarter;
import com.zallalia.bluecollar.ui.manager.group.GSceneStaffFragment;
import com.zallalia.bluecollar.ui.manager.group.GStaffManagerActivity;
import com.zallalia.bluecollar.ui.manager.group.ProjectDetailActivity;
import com.zallalia.bluecollar.ui.manager.group.SectionChiefGroupActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.clickRow;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The foreman (劳务公司/工长/班组长) on 管理: p1 is listed in scene, so its detail offers 添加班组 and 添加计件分配 and
 * 进场人员 lists the staff in scene; a business partner's page lists only the projects done with that partner.
 */
@RunWith(RobolectricTestRunner.class)
public class ForemanTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000171");
        UserInfoCache.saveUserType(2);
        UserInfoCache.saveUserRole(6);
    }

    /**
     * Pops the next started activity, asserts it is the expected screen and builds it from that
     * intent so its extras arrive; each tap is followed by exactly one open.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void projectInSceneOffersTheForemansTools() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_manager);
        View page = main.getWindow().getDecorView();
        Backend.waitFor(() -> texts(page).contains("滇池花园二期住宅楼"));
        clickRow(page, "滇池花园二期住宅楼");
        ProjectDetailActivity detail = open(ProjectDetailActivity.class);
        // tv_status reads 进场 for a project in scene.
        assertEquals("进场", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());

        clickRow(detail.getWindow().getDecorView(), "班组管理");
        // The group screen's right action, 添加班组, is visible to the foreman.
        assertEquals(View.VISIBLE, open(SectionChiefGroupActivity.class).findViewById(R.id.tv_right).getVisibility());
        clickRow(detail.getWindow().getDecorView(), "考勤管理");
        // The attendance screen shows its right action as well, the one for 添加计件分配.
        assertEquals(View.VISIBLE, open(AttendanceMaganerActivity.class).findViewById(R.id.tv_right).getVisibility());

        clickRow(detail.getWindow().getDecorView(), "劳务人员");
        GStaffManagerActivity staff = open(GStaffManagerActivity.class);
        View scene = null;
        // The staff screen hosts several fragments; the loop keeps the view of the
        // GSceneStaffFragment among them and leaves scene null if there is none.
        for (Fragment f : staff.getSupportFragmentManager().getFragments()) {
            scene = f instanceof GSceneStaffFragment ? f.getView() : scene;
        }
        // The lambda below cannot capture scene, which the loop reassigns, so it gets this copy
        // assigned once.
        View rows = scene;
        Backend.waitFor(() -> texts(rows).contains("李四"));
        List<String> shown = texts(rows);
        // Name and 工种：钢筋工 are separate texts, so this shows both are among the scene staff, not
        // that they share a row.
        assertTrue(shown.toString(), shown.contains("张三") && shown.contains("工种：钢筋工"));
    }

    @Test
    public void partnersPageListsTheProjectsDoneWithIt() throws Exception {
        // The starter passes the partner id cb1 and its name.
        Intent intent = CooperationProjectActivityStarter.getIntent(RuntimeEnvironment.getApplication(), "cb1", "滇中水电安装队");
        CooperationProjectActivity partner = Robolectric.buildActivity(CooperationProjectActivity.class, intent).setup().get();
        View page = partner.getWindow().getDecorView();
        // Waiting for the shared project first means the list has loaded, so the absence check
        // below cannot pass on an empty page.
        Backend.waitFor(() -> texts(page).contains("滇池花园二期住宅楼"));
        assertFalse(texts(page).contains("呈贡新区地铁配套道路"));
    }
}
