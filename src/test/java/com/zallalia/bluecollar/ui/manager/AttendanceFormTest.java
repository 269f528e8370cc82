/*
 * Drives three manager presenters against the backend without any screen. One Views object
 * implements all three contracts. A piece is added for a worker in project p1 and group gp1. The
 * piece form for that month must then name the worker, and the worker's month detail must name the
 * group's monitor and group type. Each step waits for a field that a view callback sets, so the
 * form and the detail are asked for only after the step before them has answered.
 */
package com.zallalia.bluecollar.ui.manager;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.data.entity.PieceEntity;
import com.zallalia.bluecollar.data.info.AttendanceDetailRollCallInfo;
import com.zallalia.bluecollar.data.info.AttendancePieceInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRecordDetailContract;
import com.zallalia.bluecollar.http.contract.manager.AttendanceRecordFormContract;
import com.zallalia.bluecollar.http.contract.manager.PieceAddContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceRecordDetailPresenter;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceRecordFormPresenter;
import com.zallalia.bluecollar.http.presenter.manager.PieceAddPresenter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** 考勤统计: a piece record names its worker, and a worker's month names the group's monitor and type. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceFormTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Records the three answers the test waits on; every other callback does nothing.
     */
    static class Views implements PieceAddContract.View, AttendanceRecordFormContract.View,
            AttendanceRecordDetailContract.View {
        boolean added;
        PageInfo<AttendancePieceInfo> pieces;
        AttendanceWorkInfo month;

        /**
         * dealResult is the add presenter's answer; setting added is what releases the first wait.
         */
        @Override public void dealResult() { added = true; }
        @Override public void showAttendanceRecordPieceForm(PageInfo<AttendancePieceInfo> page) { pieces = page; }
        @Override public void showAttendanceRecordWorkForm(PageInfo<AttendanceWorkInfo> page) { }
        @Override public void showRecordDetailWork(AttendanceWorkInfo info) { month = info; }
        @Override public void showRecordDetailPieceList(PageInfo<AttendancePieceInfo> page) { }
        @Override public void showRecordDetailRollCall(AttendanceDetailRollCallInfo info) { }
        @Override public void showProgress(String msg) { }
        @Override public void hideProgress() { }
        @Override public void showError(String msg) { }
    }

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000201");
    }

    @Test
    public void formsNameTheWorkerAndTheGroup() throws Exception {
        Views view = new Views();
        // The piece starts and ends on the same day, inside the month that the form and detail
        // queries ask for.
        new PieceAddPresenter(view, ManagerModel.newInstance()).addPiece(new PieceEntity().setProjId("p1")
                .setGroupId("gp1").setUserAccount("13900000002").setItemName("钢筋绑扎").setNumber(3)
                .setStartDate("2024-06-03").setEndDate("2024-06-03"));
        Backend.waitFor(() -> view.added);
        // The form is asked for with the same project, group and month as the piece; the numbers
        // are passed as they stand.
        new AttendanceRecordFormPresenter(view, ManagerModel.newInstance())
                .getAttendanceRecordForm(2, "p1", "gp1", "2024-06", 1);
        Backend.waitFor(() -> view.pieces != null);
        // The entity carries only the worker's account, so the name read here has to come back
        // from the backend. The new piece is expected to be the first row of the page.
        assertEquals("李四", view.pieces.getList().get(0).getUserName());

        // The worker is named by the same account as the piece.
        new AttendanceRecordDetailPresenter(view, ManagerModel.newInstance())
                .getAttendanceRecordDetailWork("p1", "gp1", "2024-06", "13900000002");
        Backend.waitFor(() -> view.month != null);
        // Comparing two lists checks both names in a single assertion and prints both values on a
        // failure.
        assertEquals(Arrays.asList("张三", "劳务班组"), Arrays.asList(view.month.getMonitorName(), view.month.getGroupTypeName()));
    }
}
