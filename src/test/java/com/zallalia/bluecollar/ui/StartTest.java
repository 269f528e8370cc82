/*
 * Starts from SplashActivity, with allowAll called before each test, and follows its launches with
 * Screen.started, which returns the intent of the expected activity. The first-run test goes
 * through WelcomeActivity by clicking its first pager page, then opens MainActivity from the
 * started intent. It reads the five tab labels in order and switches tabs to check which fragment
 * is shown or hidden. The other two tests store a token and the sp_first_enter flag before the
 * splash runs: one token is issued by the backend's login, and the backend never issued the other.
 */
package com.zallalia.bluecollar.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cdsp.android.util.SpUtils;

import com.google.gson.JsonParser;
import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.ui.home.HomeFragment;
import com.zallalia.bluecollar.ui.personal.PersonalFragment;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.welcome.WelcomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallalia.bluecollar.Screen.allowAll;
import static com.zallalia.bluecollar.Screen.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start from the launcher: the first run shows the welcome pages and then the main screen with its five tabs; a
 * stored token signs the user in without the login screen; a token the server no longer knows leads to login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        allowAll();
    }

    @Test
    public void firstRunGoesToWelcomeThenMainWithFiveTabs() throws Exception {
        // No token and no first-enter flag are stored here, so the splash takes the first-run path
        // to the welcome pages.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent welcome = started(WelcomeActivity.class);
        WelcomeActivity pages = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        ((ViewPager) pages.findViewById(R.id.vp_wellcome)).getChildAt(0).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        // The order matters, because the labels are joined in this order and compared with a
        // single string.
        int[] tabs = {R.id.tv_tab_home, R.id.tv_tab_labour, R.id.tv_tab_manager, R.id.tv_tab_chat, R.id.tv_tab_personal};
        StringBuilder titles = new StringBuilder();
        for (int id : tabs) {
            titles.append(((TextView) main.findViewById(id)).getText());
        }
        assertEquals("首页劳务管理消息我的", titles.toString());
        // Kept so that the hidden check below is made on the same instance after the switch.
        Fragment home = fragment(main, HomeFragment.class);
        assertTrue(home.isVisible());

        main.findViewById(R.id.tv_tab_personal).performClick();
        // The fragment change from the tab click only takes effect once the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(main, PersonalFragment.class).isVisible());
        assertTrue(home.isHidden());
    }

    /**
     * Returns the first fragment of the given type from the support fragment manager, and fails
     * the test if none is added.
     */
    private static Fragment fragment(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void storedTokenSignsInWithoutLogin() throws Exception {
        backend.account("13800000005", "pass123");
        String login = backend.post("user/login.do", "loginName", "13800000005", "password", "pass123", "type", "1");
        SpUtils.putUserToken(new JsonParser().parse(login).getAsJsonObject()
                .getAsJsonObject("result").get("token").getAsString());
        // false skips the welcome pages, so the splash goes straight to checking the token.
        SpUtils.put("sp_first_enter", false);

        Robolectric.buildActivity(SplashActivity.class).setup();
        started(MainActivity.class);
        assertEquals("13800000005", UserInfoCache.getUserPhone());
    }

    @Test
    public void expiredTokenLeadsToLogin() throws Exception {
        // A token the backend never issued; the splash must clear it and open login.
        SpUtils.putUserToken("expired-token");
        SpUtils.put("sp_first_enter", false);

        Robolectric.buildActivity(SplashActivity.class).setup();
        started(LoginActivity.class);
        assertEquals("", SpUtils.getUserToken());
    }
}
