package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.manager.group.WagesFormReportActivity;
import com.zallalia.bluecollar.ui.manager.group.WagesManagerActivity;
import com.zallalia.bluecollar.ui.manager.group.WagesManagerFormFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Wages: a group's wage sheet for the month is reported from its sheet and then listed as reported. */
@RunWith(RobolectricTestRunner.class)
public class WagesReportTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.signIn("13800000141");
        MyApplication.projectId = "p1";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The list of the 工资上报表 tab of 工资管理, once its rows have arrived. */
    private RecyclerView reportForm() throws InterruptedException {
        WagesManagerActivity activity = Robolectric.buildActivity(WagesManagerActivity.class).setup().get();
        RecyclerView list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WagesManagerFormFragment
                    && f.getArguments().getInt("type") == WagesManagerFormFragment.TYPE_REPORT) {
                list = f.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView rows = list;
        Backend.waitFor(() -> texts(rows).contains("钢筋一班"));
        return rows;
    }

    @Test
    public void reportedSheetIsListedAsReported() throws Exception {
        RecyclerView rows = reportForm();
        assertEquals(2, Collections.frequency(texts(rows), "未上报"));

        click(rows.getChildAt(0));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WagesFormReportActivity sheet = Robolectric.buildActivity(WagesFormReportActivity.class, open).setup().get();
        View report = sheet.findViewById(R.id.tv_report);
        Backend.waitFor(() -> texts(sheet.findViewById(R.id.recyclerView)).contains("李四"));
        Backend.waitFor(() -> report.getVisibility() == View.VISIBLE);
        assertEquals("钢筋一班", ((TextView) sheet.findViewById(R.id.tv_group_name)).getText().toString());

        click(report);
        Backend.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.waitFor(() -> report.getVisibility() == View.GONE);

        List<String> after = texts(reportForm());
        assertEquals(after.toString(), 2, Collections.frequency(after, "已上报"));
        assertFalse(after.contains("未上报"));
    }
}
