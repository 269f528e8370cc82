/*
 * Signs in, calls Screen.allowAll, opens the personal tab and finds the personal fragment among
 * the main screen's fragments. Tapping 推荐给朋友 shows a share dialog. Its WeChat button starts a
 * chooser, and the intent wrapped inside it carries the invite text. That text is URL-decoded
 * before its first line and the register link with the mobile number are checked.
 */
package com.zallalia.bluecollar.ui.personal;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.ui.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 推荐给朋友: sharing from 我的 hands the share chooser the invite text and a link that names the user's mobile number. */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000211");
        Screen.allowAll();
    }

    @Test
    public void chooserCarriesTheInviteWithTheMobileNumber() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_personal);
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last PersonalFragment found; page stays null if none is
            // attached, and the lookup below then fails.
            page = f instanceof PersonalFragment ? f.getView() : page;
        }
        View items = page.findViewById(R.id.rl_item);
        // Waits for the item to load before tapping it.
        Backend.waitFor(() -> texts(items).contains("推荐给朋友"));
        Screen.tap(items, "推荐给朋友");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat));

        // Read from the activity's shadow, since the main screen is what starts the chooser.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The text arrives URL-encoded, so it is decoded as UTF-8 before the braces and quotes of
        // the params are matched.
        String text = URLDecoder.decode(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT), "UTF-8");
        assertTrue(text, text.startsWith("邀请您加入蓝领圈\n"));
        assertTrue(text, text.contains("share/register.do?params={\"mobile\":\"13800000211\"}"));
    }
}
