/*
 * Checks that the personal attendance screen turns two punches on the same day into one row with
 * both times filled in. The test punches through ManagerPersonalPresenter with a stub view that
 * records each punchCardSuccess. It then builds AttendancePersonalActivity and reads the texts of
 * the first fragment's recycler view. The Backend rule and the sign-in in setUp come before any
 * request, and the static projectId set there makes the presenter and the screen both work on p1.
 */
package com.zallalia.bluecollar.ui.manager;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendancePointListInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerPersonalContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerPersonalPresenter;
import com.zallalia.bluecollar.ui.manager.personal.AttendancePersonalActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Attendance records: 我的考勤 shows one row a day, with the time of each punch of that day. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRecordTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800001301");
        MyApplication.projectId = "p1";
    }

    @Test
    public void aDayWithTwoPunchesShowsBothTimes() throws Exception {
        // punchCardSuccess appends to this list, so its size counts the punches the server
        // acknowledged; every other callback of the stub does nothing.
        List<String> punched = new ArrayList<>();
        ManagerPersonalPresenter clock = new ManagerPersonalPresenter(new ManagerPersonalContract.View() {
            public void locationSuccess(double longitude, double latitude) { }
            public void showAttendanceStatus(AttendancePointListInfo info) { }
            public void punchCardSuccess() {
                punched.add("ok");
            }
            public void compressPicSuccess(File file) { }
            public void showProgress(String msg) { }
            public void hideProgress() { }
            public void showError(String msg) { }
        }, ManagerModel.newInstance());
        clock.punchCard(1, 102.6833, 24.9886, "upload/punch.jpg", "p1", "phone");
        // Waiting for the first acknowledgement before sending punch 2 keeps the two requests in
        // order, so the second is the later punch of the same day.
        Backend.waitFor(() -> punched.size() == 1);
        clock.punchCard(2, 102.6833, 24.9886, "upload/punch.jpg", "p1", "phone");
        Backend.waitFor(() -> punched.size() == 2);

        AttendancePersonalActivity screen = Robolectric.buildActivity(AttendancePersonalActivity.class).setup().get();
        Fragment records = screen.getSupportFragmentManager().getFragments().get(0);
        View list = records.getView().findViewById(R.id.recyclerView);
        // The day's row is found by today's date in yyyy-MM-dd form, the same day the two punches
        // were just sent.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Backend.waitFor(() -> texts(list).contains(today));
        List<String> row = texts(list);
        // The list holds exactly five texts for the single day; passing row.toString() as the
        // message prints them all when a check fails.
        assertEquals(row.toString(), 5, row.size());
        // Positions 1 and 2, where the day's punches appear, must not show the placeholder "--",
        // while position 3 still does.
        assertFalse(row.toString(), row.get(1).equals("--") || row.get(2).equals("--"));
        assertEquals("--", row.get(3));
    }
}
