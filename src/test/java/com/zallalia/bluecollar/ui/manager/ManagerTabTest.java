/*
 * Walks one MainActivity through the signed-out state and three identity switches, reading which
 * fragment the manager tab has put in its content frame after each. The signed-out banner and its
 * button come first. Then a seeded account is signed in through the Backend rule, and the 切换身份
 * screen is opened and submitted with nothing picked. After that it is submitted once for each
 * identity. The manager fragment found once is read again after every switch, so each check sees
 * that tab's current child.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.personal.setting.UpdateRoleTypeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 管理 tab: signed out it asks for a login; signed in, the identity picked under 切换身份 decides the page: 打卡 for
 * a worker, the group page for a group leader, the enterprise page for an enterprise. Switching with no identity
 * picked is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerTabTest {

    @Rule
    public final Backend backend = new Backend();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens 切换身份 (as 设置 does) once its identities are listed. */
    private UpdateRoleTypeActivity openSwitch() throws InterruptedException {
        UpdateRoleTypeActivity pick = Robolectric.buildActivity(UpdateRoleTypeActivity.class).setup().get();
        Backend.waitFor(() -> texts(pick.findViewById(R.id.rv_role_type)).contains("工人"));
        return pick;
    }

    /**
     * Picks the identity row by its text, submits, and waits for the picker to finish, so the page
     * check that follows sees the content frame after the switch was handled.
     */
    private void switchTo(String identity) throws InterruptedException {
        UpdateRoleTypeActivity pick = openSwitch();
        click(withText(pick.findViewById(R.id.rv_role_type), identity));
        click(pick, R.id.tv_submit);
        Backend.waitFor(pick::isFinishing);
    }

    /**
     * Returns the class of the child fragment in fl_content, or null when the manager tab has put
     * nothing there yet, which is the state expected before any identity is picked.
     */
    private static Class<?> page(ManagerFragment manager) {
        Fragment shown = manager.getChildFragmentManager().findFragmentById(R.id.fl_content);
        return shown == null ? null : shown.getClass();
    }

    @Test
    public void eachKindOfUserSeesTheirOwnPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_manager);
        ManagerFragment manager = null;
        // Keeps the last ManagerFragment among the activity's fragments; it stays null if none is
        // attached, and the later page checks would then fail.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            manager = f instanceof ManagerFragment ? (ManagerFragment) f : manager;
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_unlogin).getVisibility());
        click(main, R.id.bt_register);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        backend.signIn("13800000321");
        UpdateRoleTypeActivity none = openSwitch();
        click(none, R.id.tv_submit);
        // An empty submit must leave the picker open and the manager page still empty.
        assertEquals("请选择身份类型", ShadowToast.getTextOfLatestToast());
        assertFalse(none.isFinishing());
        assertNull(page(manager));

        switchTo("工人");
        assertEquals(View.GONE, main.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals(ManagerPersonalFragment.class, page(manager));
        switchTo("劳务公司/工长/班组长");
        assertEquals(ManagerGroupFragment.class, page(manager));
        switchTo("工程总包商");
        assertEquals(ManagerEnterpriseFragment.class, page(manager));
    }
}
