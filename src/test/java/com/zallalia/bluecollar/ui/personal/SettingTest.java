/*
 * Signs in, opens the personal tab of the main screen, and logs out from the settings screen by
 * confirming its dialog. It then checks that the token is cleared, that login and main were
 * started, and that the old main screen is finishing. Last, freshly built main and settings
 * screens must show the signed-out state. The started intents are read through next, which
 * consumes one intent per call.
 */
package com.zallalia.bluecollar.ui.personal;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.personal.setting.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置: logging out clears the token, opens login over the main screen, and 我的 then offers 登录 / 注册. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public final Backend backend = new Backend();

    private Application app;

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000311");
        app = RuntimeEnvironment.getApplication();
    }

    private String next() {
        // Consumes one started intent and returns only the class name of the screen it starts.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logoutClearsTokenAndPersonalTabOffersLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_personal);
        // While signed in, the personal tab shows the user info block, which the end of the test
        // expects to be hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_personal_info).getVisibility());
        click(main, R.id.tv_setting);
        Intent setting = shadowOf(app).getNextStartedActivity();
        // Built from the intent the settings tap started.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
        click(screen, R.id.tv_login_out);
        // Logout happens only once the dialog is confirmed.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));

        Backend.waitFor(() -> SpUtils.getUserToken().isEmpty());
        // the last started comes first: login over the main screen
        assertEquals(LoginActivity.class.getName(), next());
        assertEquals(MainActivity.class.getName(), next());
        // The main screen built before logout is finishing, so a new one is built to see the
        // signed-out state.
        assertTrue(main.isFinishing());

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_personal);
        View header = main.findViewById(R.id.ll_login_sign_up);
        assertEquals(View.VISIBLE, header.getVisibility());
        // Compares the whole text list, so any extra text in the header makes this fail.
        assertEquals("[登录, /, 注册]", texts(header).toString());
        assertEquals(View.GONE, main.findViewById(R.id.ll_personal_info).getVisibility());
        SettingActivity after = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A settings screen built after logout hides its logout entry.
        assertEquals(View.GONE, after.findViewById(R.id.tv_login_out).getVisibility());
    }
}
