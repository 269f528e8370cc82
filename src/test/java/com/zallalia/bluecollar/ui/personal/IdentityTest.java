/*
 * Covers sign-up by SMS code followed by a role choice, and switching identity afterwards.
 * signUpAs walks register, role page and main screen: it reads the code the backend recorded for
 * the phone, picks the identity on the given tab, then opens the manager and personal tabs to
 * check the manager page class and collect the personal texts. Both sign-up tests use different
 * phones, tabs and identities; the switch test signs in directly and uses the update screen.
 */
package com.zallalia.bluecollar.ui.personal;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import android.support.v4.app.Fragment;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.manager.ManagerFragment;
import com.zallalia.bluecollar.ui.manager.ManagerGroupFragment;
import com.zallalia.bluecollar.ui.manager.ManagerPersonalFragment;
import com.zallalia.bluecollar.ui.personal.login.RegisterActivity;
import com.zallalia.bluecollar.ui.personal.login.RegisterRoleActivity;
import com.zallalia.bluecollar.ui.personal.setting.UpdateRoleTypeActivity;
import com.zallalia.bluecollar.util.UserLocalUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.started;
import static com.zallalia.bluecollar.Screen.tap;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Identity: the one picked at sign-up is the account's role, so 我的 and 管理 show that role's; 切换身份 lists the
 * identities one may switch to and stores the one picked.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    @Rule
    public final Backend backend = new Backend();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Signs this phone up and picks, on the given tab of 请选择您的身份, the identity shown under the given name; gives the
     * texts of 我的 and the page 管理 shows.
     */
    private List<String> signUpAs(String mobile, int tab, String identity, Class<?> managerPage) throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edit_mobile)).setText(mobile);
        click(register, R.id.tv_get_sms_code);
        // The code is requested by the click above, so the backend is polled until it has one for
        // this phone.
        Backend.waitFor(() -> backend.smsCode(mobile) != null);
        ((EditText) register.findViewById(R.id.edit_sms_code)).setText(backend.smsCode(mobile));
        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
        click(register, R.id.btn_register);
        RegisterRoleActivity roles = Robolectric.buildActivity(RegisterRoleActivity.class,
                started(RegisterRoleActivity.class)).setup().get();
        // The role screen's fragments are taken by index, so the tab number picks the page that
        // holds the identity.
        View page = roles.getSupportFragmentManager().getFragments().get(tab).getView();
        Backend.waitFor(() -> withText(page, identity) != null);
        // The identity is tapped only when not already selected, so a preselected item is left as
        // it is.
        if (!withText(page, identity).isSelected()) {
            tap(page, identity);
        }
        click(page.findViewById(R.id.btn_sure));

        // started(MainActivity.class) takes the intent the role screen started after the pick.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        // Both tabs are clicked so both fragments exist; the personal tab goes last so its view is
        // the shown one for the wait below.
        click(main, R.id.tv_tab_manager);
        click(main, R.id.tv_tab_personal);
        View personal = null;
        Fragment manager = null;
        // Each variable keeps the last fragment of its type; if no manager fragment is found,
        // manager stays null and the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            personal = f instanceof PersonalFragment ? f.getView() : personal;
            manager = f instanceof ManagerFragment ? f : manager;
        }
        assertTrue(managerPage.isInstance(manager.getChildFragmentManager().findFragmentById(R.id.fl_content)));
        // personal is reassigned in the loop, so an effectively final copy is needed for the
        // lambda.
        View mine = personal;
        Backend.waitFor(() -> mine.findViewById(R.id.ll_service).isShown());
        return texts(mine);
    }

    @Test
    public void workerSignUpShowsTheWorkerRows() throws Exception {
        List<String> mine = signUpAs("13800001101", 0, "工人", ManagerPersonalFragment.class);
        assertTrue(mine.toString(), mine.contains("我的简历") && mine.contains("找活") && mine.contains("投递记录"));
        assertFalse(mine.toString(), mine.contains("招聘记录"));
    }

    @Test
    public void foremanSignUpShowsTheGroupRows() throws Exception {
        List<String> mine = signUpAs("13800001102", 1, "劳务公司/工长/班组长", ManagerGroupFragment.class);
        assertTrue(mine.toString(), mine.contains("班组介绍") && mine.contains("找工人") && mine.contains("招聘记录"));
    }

    @Test
    public void switchingIdentityListsTheRolesAndKeepsThePick() throws Exception {
        backend.signIn("13800001103");
        // IS_UPDATE set to true opens the role screen as a switch rather than a first choice.
        Intent intent = new Intent(app, UpdateRoleTypeActivity.class).putExtra(UpdateRoleTypeActivity.IS_UPDATE, true);
        UpdateRoleTypeActivity screen = Robolectric.buildActivity(UpdateRoleTypeActivity.class, intent).setup().get();
        View list = screen.findViewById(R.id.rv_role_type);
        Backend.waitFor(() -> texts(list).contains("专项分包商"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("工人") && shown.contains("工程总包商")
                && shown.contains("劳务公司/工长/班组长"));
        // One role name must not be offered when switching.
        assertFalse(shown.toString(), shown.contains("项目经理"));

        tap(list, "专项分包商");
        click(screen, R.id.tv_submit);
        Backend.waitFor(screen::isFinishing);
        // Picking the subcontractor role is expected to store LOCAL_ENTERPRISE as the local user
        // type.
        assertEquals(UserLocalUtil.LOCAL_ENTERPRISE, UserLocalUtil.getUserLocalType());
    }
}
