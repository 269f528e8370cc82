/*
 * Drives the wage screens of project p1 end to end under Robolectric, against the replies of the
 * Backend rule. Each test builds an activity and follows a row or button to the activity it
 * starts, by taking the recorded intent from the application shadow and building it. It then polls
 * with Backend.waitFor until the asynchronous reply has reached the views. The helpers form and
 * sheet return a screen only after its rows or header are in, so callers can read texts at once.
 * setUp sets the static MyApplication.projectId and tearDown puts the static
 * ProjectDetailActivity.userStatus back to -1.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.manager.group.ProjectDetailActivity;
import com.zallalia.bluecollar.ui.manager.group.WagesFormReportActivity;
import com.zallalia.bluecollar.ui.manager.group.WagesFormReportActivityStarter;
import com.zallalia.bluecollar.ui.manager.group.WagesFormSendActivity;
import com.zallalia.bluecollar.ui.manager.group.WagesManagerActivity;
import com.zallalia.bluecollar.ui.manager.group.WagesManagerFormFragment;
import com.zallalia.bluecollar.ui.manager.group.WagesRejectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wages: a group's wage sheet for the month is reported from its sheet and then listed as reported; the project
 * manager may accept a reported sheet, or reject it, which the group then sees with the reason and may report again.
 * A payoff reads sent once the leader sends it, and sending leaves the report state as it was. Each table gives one
 * row per group and month, with its 班长 and the month's total.
 */
@RunWith(RobolectricTestRunner.class)
public class WagesReportTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000141");
        // MyApplication.projectId is static, so it is set here, before any activity is built,
        // rather than passed in an intent.
        MyApplication.projectId = "p1";
    }

    @After
    public void tearDown() {
        // payoffReadsSentOnlyOnceSent sets this static to 0; resetting it keeps that value from
        // carrying into later tests in the same JVM.
        ProjectDetailActivity.userStatus = -1;
    }

    /** The list of the 工资发放表 or 工资上报表 tab of 工资管理, once its rows have arrived. */
    private RecyclerView form(int type) throws InterruptedException {
        WagesManagerActivity activity = Robolectric.buildActivity(WagesManagerActivity.class).setup().get();
        RecyclerView list = null;
        // Walks every attached fragment and keeps the WagesManagerFormFragment whose type argument
        // matches; if several match, the last one wins.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WagesManagerFormFragment
                    && f.getArguments().getInt("type") == type) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Copied into an effectively final local, since the lambda below cannot capture list,
        // which the loop reassigns.
        RecyclerView rows = list;
        // Waiting for 钢筋一班 to show means the reply has been bound, so callers get a filled list
        // rather than an empty one.
        Backend.waitFor(() -> texts(rows).contains("钢筋一班"));
        return rows;
    }

    @Test
    public void reportedSheetIsListedAsReported() throws Exception {
        RecyclerView rows = form(WagesManagerFormFragment.TYPE_REPORT);
        assertEquals(Arrays.asList("2024-05", "钢筋一班", "张三", "15000元", "未上报"), texts(rows));

        // The click only records a start request and Robolectric does not launch it, so the intent
        // is taken from the application shadow and built by hand.
        click(rows.getChildAt(0));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WagesFormReportActivity sheet = Robolectric.buildActivity(WagesFormReportActivity.class, open).setup().get();
        View report = sheet.findViewById(R.id.tv_report);
        // Both the sheet rows and the report button are waited on, because the button is clicked
        // below and must already show.
        Backend.waitFor(() -> texts(sheet.findViewById(R.id.recyclerView)).contains("李四"));
        Backend.waitFor(() -> report.getVisibility() == View.VISIBLE);
        assertEquals("钢筋一班", ((TextView) sheet.findViewById(R.id.tv_group_name)).getText().toString());

        click(report);
        Backend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> report.getVisibility() == View.GONE);

        // form builds a new WagesManagerActivity, so the list is fetched again and shows the state
        // after reporting.
        List<String> after = texts(form(WagesManagerFormFragment.TYPE_REPORT));
        assertEquals(Arrays.asList("2024-05", "钢筋一班", "张三", "15000元", "已上报"), after);
    }

    /** The May sheet of 钢筋一班 as the given role sees it, once its header has arrived. */
    private WagesFormReportActivity sheet(int roleType) throws InterruptedException {
        // Opens the sheet through the starter's intent with project p1, group gp1 and month
        // 2024-05, without going through the list.
        Intent open = WagesFormReportActivityStarter.getIntent(RuntimeEnvironment.getApplication(), "p1", "gp1",
                "2024-05", roleType);
        WagesFormReportActivity sheet = Robolectric.buildActivity(WagesFormReportActivity.class, open).setup().get();
        // getText returns a CharSequence, so contentEquals compares it with the name without
        // converting it to a String.
        Backend.waitFor(() -> "钢筋一班".contentEquals(((TextView) sheet.findViewById(R.id.tv_group_name)).getText()));
        return sheet;
    }

    @Test
    public void reportedSheetCanBeRejected() throws Exception {
        // The role 2 side reports first, so the sheet opened with role 4 has a reported sheet to
        // confirm or reject.
        WagesFormReportActivity mine = sheet(2);
        click(mine, R.id.tv_report);
        Backend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));

        WagesFormReportActivity check = sheet(4);
        Backend.waitFor(() -> check.findViewById(R.id.ll_confirm).getVisibility() == View.VISIBLE);
        click(check, R.id.tv_reject);
        Intent reject = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WagesRejectActivity reason = Robolectric.buildActivity(WagesRejectActivity.class, reject).setup().get();
        ((EditText) reason.findViewById(R.id.edit_reason)).setText("加班工时有误");
        click(reason, R.id.tv_submit);
        // The reason screen finishes after the submit reply, so the toast is read only once
        // isFinishing is true.
        Backend.waitFor(reason::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // A fresh sheet as role 2 reloads the state, so the reason shown comes from the rejection
        // just made.
        WagesFormReportActivity again = sheet(2);
        Backend.waitFor(() -> texts(again.findViewById(R.id.rl_reject)).contains("驳回原因：加班工时有误"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_report).getVisibility());
    }

    @Test
    public void reportedSheetCanBeAccepted() throws Exception {
        click(sheet(2), R.id.tv_report);
        Backend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the 操作成功 toast from reporting; otherwise the wait below would be met at once,
        // before the accept reply arrives.
        ShadowToast.reset();
        WagesFormReportActivity check = sheet(4);
        Backend.waitFor(() -> check.findViewById(R.id.ll_confirm).getVisibility() == View.VISIBLE);
        click(check, R.id.tv_accept);
        Backend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(form(WagesManagerFormFragment.TYPE_REPORT)).contains("已确认"));
    }

    @Test
    public void payoffReadsSentOnlyOnceSent() throws Exception {
        ProjectDetailActivity.userStatus = 0;
        RecyclerView rows = form(WagesManagerFormFragment.TYPE_SEND);
        assertEquals(Arrays.asList("2024-05", "钢筋一班", "张三", "15000元", "未发送"), texts(rows));

        click(rows.getChildAt(0));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WagesFormSendActivity sheet = Robolectric.buildActivity(WagesFormSendActivity.class, open).setup().get();
        View send = sheet.findViewById(R.id.tv_send);
        // Both replies of the opening refresh are in before 发放, so that its reload is not dropped.
        Backend.waitFor(() -> send.getVisibility() == View.VISIBLE
                && !texts(sheet.findViewById(R.id.recyclerView)).isEmpty());
        click(send);
        Backend.waitFor(() -> send.getVisibility() == View.GONE);

        // Counting with frequency makes a second 已发送 or 未上报 row fail as well as a missing one.
        assertEquals(1, Collections.frequency(texts(form(WagesManagerFormFragment.TYPE_SEND)), "已发送"));
        assertEquals(1, Collections.frequency(texts(form(WagesManagerFormFragment.TYPE_REPORT)), "未上报"));
    }
}
