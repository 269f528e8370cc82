/*
 * Checks the attendance points of the manager side. The first test walks the whole add flow: the
 * empty setting list, the new point form with a name, the first nearby place on the map, the
 * default of the range popup and then save. After that the setting list must show the name, the
 * range and the place. Results between screens are delivered by hand with receiveResult, using the
 * request intents that opened captures. The second test expects a toast and an open form when no
 * name is typed. The third gives a position, a user type and a role, and expects the project card
 * on the manager tab to report that the worker is in range. setUp signs in and sets the shared
 * project id p1; tearDown clears the position properties.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.clickRow;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 考勤设置: a point placed on the map is listed with its name, place and range; a point without a name is not saved;
 * a worker standing on a point is in the project's attendance range.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendancePointTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000181");
        // A static field shared by the screens; it is set before any of them is built, so they all
        // work on project p1.
        MyApplication.projectId = "p1";
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
    }

    /** Opens the screen the activity started for a result, as the system would. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen, Intent[] request) {
        // The activity must have started the given screen for a result; a start of anything else
        // fails the assertion.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        // The request is handed out through the one-slot array, because the method already returns
        // the built screen and receiveResult needs the request later.
        request[0] = next.intent;
        return Robolectric.buildActivity(screen, next.intent).setup().get();
    }

    @Test
    public void pointPlacedOnTheMapIsListedWithItsRange() throws Exception {
        AttendanceSettingActivity setting = Robolectric.buildActivity(AttendanceSettingActivity.class).setup().get();
        // The empty tips showing mark the list as loaded with no points yet.
        Backend.waitFor(() -> setting.findViewById(R.id.tv_empty_tips).getVisibility() == View.VISIBLE);
        click(setting, R.id.tv_right);
        Intent[] pointRequest = {null};
        NewAttendancePointActivity point = opened(setting, NewAttendancePointActivity.class, pointRequest);
        ((EditText) point.findViewById(R.id.et_name)).setText("东门考勤点");

        click(point, R.id.iv_location);
        Intent[] mapRequest = {null};
        AttendanceLocationActivity map = opened(point, AttendanceLocationActivity.class, mapRequest);
        View places = map.findViewById(R.id.rv_nearby_address);
        Backend.waitFor(() -> !texts(places).isEmpty());
        // findViewById on the list returns the first matching row, so place is the name of the
        // first nearby place.
        String place = ((TextView) places.findViewById(R.id.tv_poi_name)).getText().toString();
        click(map, R.id.tv_right);
        // The map's result goes to the form under the map request, which fills the point's place.
        shadowOf(point).receiveResult(mapRequest[0], Activity.RESULT_OK, shadowOf(map).getResultIntent());

        click(point, R.id.layout_range);
        // Waits until some popup exists, because the range window may appear after the click
        // returns.
        Backend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_sure));
        // Confirming without changing the range leaves the default of 100 metres in the label.
        assertEquals("半径100米", ((TextView) point.findViewById(R.id.tv_range)).getText().toString());
        click(point, R.id.btn_save);
        Backend.waitFor(point::isFinishing);
        // Only the form's result code is passed on, with no data; the setting list is then
        // expected to reload with the new point.
        shadowOf(setting).receiveResult(pointRequest[0], shadowOf(point).getResultCode(), null);

        View list = setting.findViewById(R.id.rv_content);
        Backend.waitFor(() -> texts(list).contains("东门考勤点"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("半径100米"));
        // A row text must start with the place name followed by a line break, so the place
        // occupies the first line of a text that has more lines.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.startsWith(place + "\n")));
    }

    @Test
    public void pointWithoutNameIsNotSaved() throws Exception {
        NewAttendancePointActivity point = Robolectric.buildActivity(NewAttendancePointActivity.class).setup().get();
        click(point, R.id.btn_save);
        // The toast text must match exactly, and the form stays open because nothing was saved.
        assertEquals("请填写考勤点名称", ShadowToast.getTextOfLatestToast());
        assertFalse(point.isFinishing());
    }

    @Test
    public void workerOnAPointIsInRange() throws Exception {
        // The position given through these properties must fall within the range of a point of the
        // project selected below.
        System.setProperty("baidu.location.latitude", "24.8801");
        System.setProperty("baidu.location.longitude", "102.8216");
        // The type and role are cached before MainActivity is built, so the screen starts with
        // them and shows the manager tab used below.
        UserInfoCache.saveUserType(1);
        UserInfoCache.saveUserRole(15);
        // The controller is kept so the activity can be taken down through its lifecycle at the
        // end.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        click(main, R.id.tv_tab_manager);
        View projects = main.findViewById(R.id.rv_project);
        Backend.waitFor(() -> texts(projects).contains("呈贡新区地铁配套道路"));
        clickRow(projects, "呈贡新区地铁配套道路");
        TextView status = main.findViewById(R.id.tv_attendance_status);
        // contentEquals compares the CharSequence directly, so a styled text with the same
        // characters still matches.
        Backend.waitFor(() -> "您已在项目考勤范围内".contentEquals(status.getText()));
        shown.pause().stop().destroy(); // the page locates again after each answer until it is closed
    }
}
