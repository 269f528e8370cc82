/*
 * Opens the roll-call fragment of the attendance screen for project p1, with a seeded account
 * signed in and Screen.allowAll called before any screen is built. The static
 * ProjectDetailActivity.userStatus decides whether the user may call. Each test sets it to 0 or 1
 * before building the screen, and tearDown puts it back to -1 because a static outlives the test.
 * A worker is tapped twice: the first tap is refused for want of a location, and the second comes
 * once a longitude has arrived.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.ui.manager.group.AttendanceMaganerActivity;
import com.zallalia.bluecollar.ui.manager.group.AttendanceRollCallFragment;
import com.zallalia.bluecollar.ui.manager.group.ProjectDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Roll call: a worker called on the group's roll call is listed as called; someone off site may not call. */
@RunWith(RobolectricTestRunner.class)
public class RollCallTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Kept as a field so the camera test can recreate the activity and deliver the camera result
     * to the new instance.
     */
    private ActivityController<AttendanceMaganerActivity> screen;

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000131");
        Screen.allowAll();
        MyApplication.projectId = "p1";
    }

    @After
    public void tearDown() {
        // Restores the static status so that a value set by one test does not decide another
        // test's permission.
        ProjectDetailActivity.userStatus = -1;
    }

    /** Opens 考勤管理 and waits until the 点名 tab shows the workers of the first group on site. */
    private View openRollCall() throws InterruptedException {
        screen = Robolectric.buildActivity(AttendanceMaganerActivity.class).setup();
        AttendanceMaganerActivity activity = screen.get();
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttendanceRollCallFragment) {
                page = f.getView();
            }
        }
        // Copied into a local that is never reassigned, because the lambda below needs an
        // effectively final variable.
        View rollCall = page;
        Backend.waitFor(() -> texts(rollCall.findViewById(R.id.rl_grid_worker)).contains("李四"));
        assertEquals("钢筋一班", texts(rollCall.findViewById(R.id.tv_group_select)).get(0));
        return rollCall;
    }

    private static void callWorker(View page, String name) {
        // Taps the parent of the name's text view, the grid cell that takes the call.
        click((View) Screen.withText(page.findViewById(R.id.rl_grid_worker), name).getParent());
    }

    @Test
    public void calledWorkerIsListedAsCalled() throws Exception {
        ProjectDetailActivity.userStatus = 0;
        View page = openRollCall();
        assertTrue(texts(page).contains("已点名工人列表(0人)"));

        callWorker(page, "李四");
        // The first tap comes before any location is known and is refused; the wait below lets the
        // location arrive before the retry.
        assertEquals("定位信息获取失败，请重试", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> !MyApplication.getInstance().getLongitude().isEmpty());

        callWorker(page, "李四");
        Backend.waitFor(() -> "点名成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling the dialog after the call skips the photo; only after that is the called list
        // checked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        Backend.waitFor(() -> texts(page).contains("已点名工人列表(1人)"));
        List<String> called = texts(page.findViewById(R.id.rl_roll_call));
        assertTrue(called.toString(), called.contains("李四"));
        assertFalse(called.toString(), called.contains("张三"));
    }

    @Test
    public void photoAfterTheCallGoesToTheCameraThroughTheFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        // Registers a camera app for the image-capture intent so that the intent resolves to
        // something when the app starts it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ProjectDetailActivity.userStatus = 0;
        View page = openRollCall();
        callWorker(page, "李四");
        Backend.waitFor(() -> !MyApplication.getInstance().getLongitude().isEmpty());
        callWorker(page, "李四");
        Backend.waitFor(() -> "点名成功".equals(ShadowToast.getTextOfLatestToast()));

        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        Intent shot = shadowOf(app).getNextStartedActivity();
        assertEquals("点名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri photo = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zallalia.bluecollar.fileProvider", photo.getAuthority());
        // The camera must get write permission on the provider URI, and querying that URI must
        // return a row whose display name ends in .jpg.
        assertTrue((shot.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        try (Cursor file = app.getContentResolver().query(photo, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertTrue(file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)).endsWith(".jpg"));
        }

        // The screen may be rebuilt while the camera is open; the photo still goes to the call.
        screen.recreate();
        // recreate replaces the activity instance, so the result is delivered to screen.get() read
        // after it, not to the old instance.
        shadowOf(screen.get()).receiveResult(shot, Activity.RESULT_OK, null);
        Backend.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void workerWhoLeftTheSiteMayNotCall() throws Exception {
        ProjectDetailActivity.userStatus = 1;
        AttendanceMaganerActivity activity = Robolectric.buildActivity(AttendanceMaganerActivity.class).setup().get();
        // Taps the add button of the roll-call fragment; with status 1 this must be refused with a
        // toast.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttendanceRollCallFragment) {
                click(f.getView().findViewById(R.id.ll_add));
            }
        }
        assertEquals("您已离场，没有点名添加权限", ShadowToast.getTextOfLatestToast());
    }
}
