/*
 * Exercises sign-up and sign-in through the real register and login activities against the Backend
 * rule. click performs a view click and then idles the main looper, so work posted by the click
 * runs. Network replies arrive later, so each test then uses Backend.waitFor on something it can
 * observe: a stored token, a finishing activity, a code the backend recorded or a toast. typeLogin
 * builds a fresh LoginActivity, fills both fields, presses login and returns the activity.
 */
package com.zallalia.bluecollar.ui;

import android.app.Application;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import cdsp.android.util.SpUtils;

import com.hyphenate.chat.EMClient;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.im.EMClientHelper;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.personal.login.RegisterActivity;
import com.zallalia.bluecollar.ui.personal.login.RegisterRoleActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zallalia.bluecollar.Screen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign-up with the SMS code the server sends, sign-in with a password, and a wrong password showing the server's
 * message, all through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final Backend backend = new Backend();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LoginActivity typeLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idles once after setup so anything the activity posts while starting has run before the
        // fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.edit_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void registerWithTheSmsCode() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.edit_mobile)).setText("13800000010");
        click(register, R.id.tv_get_sms_code);
        // The code is read from the backend's record for that mobile once the request has reached
        // it; until then smsCode gives null.
        Backend.waitFor(() -> backend.smsCode("13800000010") != null);
        ((EditText) register.findViewById(R.id.edit_sms_code)).setText(backend.smsCode("13800000010"));
        ((CheckBox) register.findViewById(R.id.cb_register_agreement)).setChecked(true);
        click(register, R.id.btn_register);

        // A finishing register screen marks the end of registration; only then are the started
        // activity and the stored token checked.
        Backend.waitFor(() -> register.isFinishing());
        assertEquals(RegisterRoleActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SpUtils.getUserToken().isEmpty());
    }

    @Test
    public void passwordSignInOpensMain() throws Exception {
        EMClient.getInstance().logout(true); // earlier tests in this run may have signed in to chat
        backend.account("13800000011", "pass123");
        typeLogin("13800000011", "pass123");
        // A non-empty token shows that the login reply was handled; started then requires that
        // MainActivity was launched.
        Backend.waitFor(() -> !SpUtils.getUserToken().isEmpty());
        started(MainActivity.class);
        assertEquals("13800000011", UserInfoCache.getUserPhone());
        // the chat password is kept for signing in again after a drop, but not written to a file
        Backend.waitFor(() -> EMClientHelper.getInstance().getCurrentUserPwd() != null);
        // No value in the em_user_info preferences may equal the chat password kept in memory.
        assertFalse(app.getSharedPreferences("em_user_info", 0).getAll()
                .containsValue(EMClientHelper.getInstance().getCurrentUserPwd()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        backend.account("13800000012", "pass123");
        typeLogin("13800000012", "wrong");
        // The toast must carry the server's own message text.
        Backend.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An empty token and no started activity show that the failed sign-in stored nothing and
        // opened nothing.
        assertEquals("", SpUtils.getUserToken());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
