/*
 * Opens the settings screen, finds the 检测更新 row by its text and climbs to the list's direct child
 * before clicking it, then reads the latest toast.
 */
package com.zallalia.bluecollar.ui.personal;

import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.personal.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;

/** 设置 → 检测更新: the upgrade check answers that the installed version is the latest. */
@RunWith(RobolectricTestRunner.class)
public class SettingUpgradeTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void upgradeCheckTellsThereIsNoNewerVersion() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View list = setting.findViewById(R.id.recyclerView);
        texts(list);
        View row = withText(list, "检测更新");
        // The click goes to the row the list holds, not to the text view inside it.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        click(row);
        // Read straight after the click with no wait, so the answer has to be shown before the
        // click returns.
        assertEquals("你已经是最新版了", ShadowToast.getTextOfLatestToast());
    }
}
