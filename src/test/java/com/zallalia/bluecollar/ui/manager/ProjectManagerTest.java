/*
 * Signs in through the real login screen instead of the Backend rule's signIn, then opens
 * MainActivity and follows the manager and personal tabs into the screens they start. Each screen
 * reached from a row is built from the intent that the row's click launched. So the test checks
 * both that the click starts the right activity and what that activity loads. The assertions pair
 * a name from the signed-in account's project with one from another project that must not appear,
 * which is how they show that a list is limited to that project.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.manager.enterprise.CooperationDetailActivity;
import com.zallalia.bluecollar.ui.manager.project.CooperationLabourActivity;
import com.zallalia.bluecollar.ui.manager.project.ProjectGroupManagerActivity;
import com.zallalia.bluecollar.ui.manager.project.project_manager_personnel.ProjectManagerPersonnelActivity;
import com.zallalia.bluecollar.ui.personal.ProjectQRCodeActivity;
import com.zallalia.bluecollar.ui.personal.datashare.DataShareProjectActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.clickRow;
import static com.zallalia.bluecollar.Screen.pick;
import static com.zallalia.bluecollar.Screen.row;
import static com.zallalia.bluecollar.Screen.started;
import static com.zallalia.bluecollar.Screen.startedNow;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seeded project-manager accounts, signed in through the login screen: 管理 shows the figures, the groups (with
 * their partner, whose filter offers only the project's), the partners and the management staff of the manager's
 * project alone; a partner let in (进场) is
 * in scene in the partner list and its detail; 我的 opens 项目二维码 and 数据共享 for the project the data-share account
 * is bound to.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectManagerTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Fills both login fields and taps login, then waits until the stored user token is non-empty,
     * the sign that the login reply was handled. Only then is MainActivity built, so it starts
     * signed in.
     */
    private MainActivity signIn(String mobile, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs pending main-looper work so the login screen is settled before its fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.edit_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        click(login, R.id.btn_login);
        Backend.waitFor(() -> !SpUtils.getUserToken().isEmpty());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void managerTabShowsTheManagersProjectAndItsGroups() throws Exception {
        MainActivity main = signIn("13700000001", "pm123456");
        click(main, R.id.tv_tab_manager);
        View page = main.getWindow().getDecorView();
        Backend.waitFor(() -> texts(page).contains("滇池花园二期住宅楼"));
        // Opening the manager tab also sets the current project, which the screens opened later
        // read.
        assertEquals("p1", MyApplication.projectId);
        List<String> figures = new ArrayList<>();
        for (int id : new int[]{R.id.tv_scene_persons, R.id.tv_work_persons, R.id.tv_register_persons, R.id.tv_groups,
                R.id.tv_duty_persons, R.id.tv_not_real_name_count, R.id.tv_attendance}) {
            figures.add(((TextView) main.findViewById(id)).getText().toString());
        }
        // The figures are read in the order of the id array above, so reordering either one breaks
        // this comparison.
        assertEquals(Arrays.asList("2人", "0人", "2人", "1个", "1人", "2个", "0%"), figures);

        clickRow(page, "班组管理");
        ProjectGroupManagerActivity groups = Robolectric.buildActivity(ProjectGroupManagerActivity.class,
                started(ProjectGroupManagerActivity.class)).setup().get();
        Backend.waitFor(() -> texts(groups.getWindow().getDecorView()).contains("钢筋一班"));
        assertTrue(texts(groups.getWindow().getDecorView()).contains("劳务合作方：滇池花园二期劳务合作"));
        assertFalse(texts(groups.getWindow().getDecorView()).contains("土方一班"));
        // After the filter is used, the latest popup window must not list the other project's
        // partner.
        pick(groups, R.id.ll_labour_partner, "滇池花园二期劳务合作");
        assertFalse(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains("呈贡道路劳务合作"));

        clickRow(page, "劳务合作管理");
        View partners = Robolectric.buildActivity(CooperationLabourActivity.class,
                started(CooperationLabourActivity.class)).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(partners).contains("滇池花园二期劳务合作"));
        assertFalse(texts(partners).contains("呈贡道路劳务合作"));

        clickRow(page, "项目管理人员");
        View admins = Robolectric.buildActivity(ProjectManagerPersonnelActivity.class,
                started(ProjectManagerPersonnelActivity.class)).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(admins).contains("陈项目经理"));
        assertFalse(texts(admins).contains("刘安全员"));
    }

    @Test
    public void dataShareUserReachesItsProject() throws Exception {
        MainActivity main = signIn("13700000002", "ds123456");
        click(main, R.id.tv_tab_personal);
        View page = main.getWindow().getDecorView();
        Backend.waitFor(() -> texts(page).contains("项目二维码") && texts(page).contains("数据共享"));

        // A one-element array lets the lambda hand back the started intent, because a lambda can
        // only capture effectively final locals.
        Intent[] open = {null};
        Backend.waitFor(() -> {
            // a reply may reload the list: its rows are laid out again before the tap
            if (texts(page).contains("项目二维码")) {
                clickRow(page, "项目二维码");
            }
            // The wait ends once startedNow gives a non-null intent; until then the row is tapped
            // again on each check, whenever its text is on screen.
            return (open[0] = startedNow(ProjectQRCodeActivity.class)) != null;
        });
        ProjectQRCodeActivity qr = Robolectric.buildActivity(ProjectQRCodeActivity.class, open[0]).setup().get();
        assertTrue(texts(qr.getWindow().getDecorView()).contains("呈贡新区地铁配套道路"));

        // The list may have reloaded by now, so the row text is awaited again before the second
        // tap.
        Backend.waitFor(() -> texts(page).contains("数据共享"));
        clickRow(page, "数据共享");
        started(DataShareProjectActivity.class);
    }

    @Test
    public void partnerLetInIsInSceneInListAndDetail() throws Exception {
        signIn("13700000002", "ds123456");
        View list = Robolectric.buildActivity(CooperationLabourActivity.class).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(list).contains("呈贡道路劳务合作"));
        clickRow(list, "呈贡道路劳务合作");
        CooperationDetailActivity detail = Robolectric.buildActivity(CooperationDetailActivity.class,
                started(CooperationDetailActivity.class)).setup().get();
        TextView status = detail.findViewById(R.id.tv_coop_status);
        // The status view must read 进场 before the tap. Confirming the dialog turns it to 离场, and
        // the partner list must then show the partner as 在场.
        Backend.waitFor(() -> "进场".contentEquals(status.getText()));
        click(status);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        Backend.waitFor(() -> "离场".contentEquals(status.getText()));

        // A fresh list screen is built so that the state comes from a new load and not from the
        // first screen's rows.
        View again = Robolectric.buildActivity(CooperationLabourActivity.class).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(again).contains("呈贡道路劳务合作"));
        assertTrue(texts(row(again, "呈贡道路劳务合作")).contains("在场"));
    }
}
