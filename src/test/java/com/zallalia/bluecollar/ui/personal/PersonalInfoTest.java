/*
 * Drives the personal info screen under Robolectric. Each test signs in as a type-1 user with area
 * data loaded, opens 我的 on the main screen, taps the head picture and builds the info screen from
 * the intent that tap started. Rows are edited in one of two ways: through the separate edit
 * screen, built by hand from the next started intent, or through pickers shown as dialogs and
 * confirmed with 确定. Checks read the texts the rows show and the intents the shadow application
 * recorded, which it hands back one at a time.
 */
package com.zallalia.bluecollar.ui.personal;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.personal.info.ModifyInfoActivity;
import com.zallalia.bluecollar.ui.personal.info.RegisterInfoActivity;
import com.zallalia.bluecollar.ui.personal.info.VerifyActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.tap;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal info: 我的 → the head picture opens the signed-in user's base info; name, sex, birthday and home town
 * entered there show in its rows, and once the required ones are filled real-name verification opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    @Rule
    public final Backend backend = new Backend();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend.signIn("13800001201");
        // Saved before any screen is built, so every screen in a test is created after it.
        UserInfoCache.saveUserType(1);
        // Loaded before any test opens the 家乡 picker, whose expected results in both tests name
        // areas.
        Backend.loadAreas();
    }

    /** Taps the row and confirms the picker it opens with its first options. */
    private static void pickFirst(View rows, String title) {
        tap(rows, title);
        // Relies on the tap opening the picker at once, so that the latest dialog Robolectric
        // recorded is that picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms without turning any wheel, so each wheel keeps its first option.
        click(withText(picker.getWindow().getDecorView(), "确定"));
    }

    /** Types the text on the edit screen the app opened, sends it and waits until the screen closes. */
    private void type(String text) throws InterruptedException {
        // Consumes the next started intent, so the caller must have just triggered the edit
        // screen; otherwise a different intent is used.
        Intent next = shadowOf(app).getNextStartedActivity();
        ModifyInfoActivity edit = Robolectric.buildActivity(ModifyInfoActivity.class, next).setup().get();
        ((EditText) edit.findViewById(R.id.edit_modify)).setText(text);
        click(edit, R.id.tv_submit);
        // Waiting for the screen to finish keeps the next tap from running before the submitted
        // value is saved.
        Backend.waitFor(edit::isFinishing);
    }

    /** 我的 → the head picture: the base info screen it opens, once its rows show. */
    private RegisterInfoActivity openInfo() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_personal);
        // The header must show the user's name before the head picture is tapped, which shows that
        // the profile has loaded.
        Backend.waitFor(() -> "用户1201".equals(((TextView) main.findViewById(R.id.tv_personal_name)).getText().toString()));
        click(main, R.id.iv_personal_head);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterInfoActivity.class.getName(), opened.getComponent().getClassName());
        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, opened).setup().get();
        View rows = info.findViewById(R.id.recyclerView);
        // Waits for both a row title and the user's name, so that the taps that follow find filled
        // rows.
        Backend.waitFor(() -> texts(rows).contains("家乡") && texts(rows).contains("用户1201"));
        return info;
    }

    @Test
    public void enteredInfoShowsAndVerificationOpens() throws Exception {
        RegisterInfoActivity info = openInfo();
        View rows = info.findViewById(R.id.recyclerView);
        tap(rows, "姓名");
        type("王小明");
        // Confirming 家乡 also opens the edit screen for the street part, typed next; the row then
        // shows the picked area followed by that text, as checked below.
        pickFirst(rows, "家乡");
        type("滇池路1号");
        pickFirst(rows, "性别");
        // Going by this wait, the first 性别 option shows as 女.
        Backend.waitFor(() -> texts(rows).contains("女"));
        pickFirst(rows, "生日");
        // The test expects the untouched birthday picker to confirm today's date, shown as
        // yyyy.MM.dd.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        Backend.waitFor(() -> texts(rows).contains(today));
        List<String> shown = texts(rows);
        assertTrue(shown.toString(), shown.contains("王小明") && shown.contains("云南昆明五华区滇池路1号"));

        // Drops the intents the edits started, so that the next read is the one the verify tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        click(info, R.id.ll_verify);
        assertEquals(VerifyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeTownInACityWithoutDistrictsSendsNoDistrict() throws Exception {
        tap(openInfo().findViewById(R.id.recyclerView), "家乡");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker provinces = Screen.wheels(picker).get(0);
        // Setting a NumberPicker's value in code does not call its change listener, so the
        // listener is called by hand below, going from 0 to 2, to let the picker update the wheels
        // that depend on it.
        provinces.setValue(2);
        shadowOf(provinces).getOnValueChangeListener().onValueChange(provinces, 0, 2);
        click(withText(picker, "确定"));
        // The picked area reaches the edit screen as the area extra: two comma-separated codes
        // with no district part.
        assertEquals("440000,441900", shadowOf(app).getNextStartedActivity().getStringExtra("area"));
    }
}
