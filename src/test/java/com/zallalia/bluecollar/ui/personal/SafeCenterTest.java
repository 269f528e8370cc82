/*
 * Exercises the security centre flows against the backend: a password change, a phone number
 * change and a rejected malformed number. Helpers open a row of the security list and build the
 * screen it started, request an SMS code and type the one the backend recorded, and sign in afresh
 * on a new login screen. Two pieces of state are shared across these steps. One is the shadow
 * application's list of started intents, which next and signedOutToLogin consume. The other is the
 * stored user token, whose emptiness marks sign-out and whose presence marks a successful login.
 */
package com.zallalia.bluecollar.ui.personal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.personal.safe.ResetPasswordActivity;
import com.zallalia.bluecollar.ui.personal.safe.ResetPhoneActivity;
import com.zallalia.bluecollar.ui.personal.safe.ResetPhoneVerifyActivity;
import com.zallalia.bluecollar.ui.personal.safe.SafeActivity;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 安全中心: a changed password signs the user out and the old one is refused; a changed phone number, verified on the
 * old number first, is the one to sign in with; a malformed new number gets no SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeCenterTest {

    @Rule
    public final Backend backend = new Backend();

    private Application app;

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000301");
        app = RuntimeEnvironment.getApplication();
    }

    /** Opens 安全中心, taps the row with this title and opens the screen it starts. */
    private <T extends Activity> T openFromSafe(String row, Class<T> screen) {
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        View list = safe.findViewById(R.id.recyclerView);
        texts(list);
        View tapped = withText(list, row);
        // Climbs to the list's direct child, so the click lands on the row view the list handles
        // rather than on the inner text view.
        while (tapped.getParent() != list) {
            tapped = (View) tapped.getParent();
        }
        click(tapped);
        return next(screen);
    }

    private <T extends Activity> T next(Class<T> screen) {
        // Consumes one started intent and fails when it names a screen other than the one
        // expected.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps 获取验证码 and types the new code the server sent to this number. */
    private void smsCode(Activity screen, String mobile) throws InterruptedException {
        // String.valueOf turns a missing code into the text "null", so the wait below also passes
        // when the first code arrives for a number that had none before.
        String before = String.valueOf(backend.smsCode(mobile));
        click(screen, R.id.tv_get_verify);
        // Requires a code that differs from the earlier one, so a code left over from a previous
        // request is never typed.
        Backend.waitFor(() -> backend.smsCode(mobile) != null && !before.equals(backend.smsCode(mobile)));
        ((EditText) screen.findViewById(R.id.edit_verify)).setText(backend.smsCode(mobile));
    }

    /** Signs in on the login screen the app opened after the change; true when it is let in. */
    private boolean signIn(String mobile, String password) throws InterruptedException {
        // Clearing the token first means that a non-empty token after the click can only come from
        // this login.
        SpUtils.putUserToken("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        // Reset so that a toast from an earlier step cannot end the wait early.
        ShadowToast.reset();
        click(login, R.id.btn_login);
        // Ends on a token or on any toast; a refused login shows up as a toast with the token
        // still empty.
        Backend.waitFor(() -> !SpUtils.getUserToken().isEmpty() || ShadowToast.getLatestToast() != null);
        return !SpUtils.getUserToken().isEmpty();
    }

    private void signedOutToLogin() throws InterruptedException {
        Backend.waitFor(() -> SpUtils.getUserToken().isEmpty());
        // The toast text ties the sign-out to the change that was just submitted.
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // the last started comes first: login over the main screen
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changedPasswordRefusesTheOldOne() throws Exception {
        ResetPasswordActivity reset = openFromSafe("修改密码", ResetPasswordActivity.class);
        ((EditText) reset.findViewById(R.id.edit_password_old)).setText("pass123");
        ((EditText) reset.findViewById(R.id.edit_password_new)).setText("newpass9");
        // The code is requested for the account's current number.
        smsCode(reset, "13800000301");
        click(reset, R.id.tv_submit);
        signedOutToLogin();

        assertFalse(signIn("13800000301", "pass123"));
        // The refused attempt must show 密码错误, which tells a wrong password apart from other
        // refusals.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(signIn("13800000301", "newpass9"));
    }

    @Test
    public void changedPhoneNumberSignsIn() throws Exception {
        ResetPhoneVerifyActivity verify = openFromSafe("修改手机号", ResetPhoneVerifyActivity.class);
        // The first step proves ownership of the old number with its SMS code.
        smsCode(verify, "13800000301");
        click(verify, R.id.tv_submit);
        // Waits on the toast rather than the token, because this step does not sign the user out.
        Backend.waitFor(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));

        // The verify screen is expected to have started the new-number screen.
        ResetPhoneActivity reset = next(ResetPhoneActivity.class);
        ((EditText) reset.findViewById(R.id.edit_phone)).setText("13800000302");
        smsCode(reset, "13800000302");
        click(reset, R.id.tv_submit);
        signedOutToLogin();

        // The same password works with the new number and no longer works with the old one.
        assertTrue(signIn("13800000302", "pass123"));
        assertFalse(signIn("13800000301", "pass123"));
    }

    @Test
    public void malformedNewNumberGetsNoSms() throws Exception {
        ResetPhoneActivity reset = Robolectric.buildActivity(ResetPhoneActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.edit_phone)).setText("1380000030");
        click(reset, R.id.tv_get_verify);
        // Read right after the click with no wait, so the format check must happen before any
        // request is made.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // a well-formed number asked next gets its code; by then a request for the malformed one would have come
        ((EditText) reset.findViewById(R.id.edit_phone)).setText("13800000303");
        smsCode(reset, "13800000303");
        // No code recorded for the 10-digit number means no SMS was requested for it.
        assertNull(backend.smsCode("1380000030"));
    }
}
