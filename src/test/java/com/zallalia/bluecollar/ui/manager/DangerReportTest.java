/*
 * Checks the danger report form and the 我的上报 list it leads to. The first test picks the first
 * choice in each selector, from level down to content, adds a remark and submits. It then expects
 * the form to finish, start MyReportListActivity and have the report listed there. The second
 * submits an empty form and expects a prompt for the level and an empty list.
 */
package com.zallalia.bluecollar.ui.manager;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.manager.star.DangerReportActivity;
import com.zallalia.bluecollar.ui.manager.star.MyReportListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.pickFirst;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Safety reports: a danger picked level by level is reported and then listed under 我的上报; an incomplete one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class DangerReportTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000101");
        MyApplication.projectId = "p1";
    }

    @Test
    public void reportedDangerIsListed() throws Exception {
        DangerReportActivity report = Robolectric.buildActivity(DangerReportActivity.class).setup().get();
        // The five picks run from level down to content, the order in which a danger is picked
        // level by level.
        pickFirst(report, R.id.item_danger_level);
        pickFirst(report, R.id.item_category);
        pickFirst(report, R.id.item_type);
        pickFirst(report, R.id.item_danger_project);
        pickFirst(report, R.id.item_danger_content);
        ((android.widget.EditText) report.findViewById(R.id.et_remark)).setText("三楼外架");
        click(report, R.id.btn_submit);

        // Waiting for the form to finish shows the submit came back.
        Backend.waitFor(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The form starts MyReportListActivity; Robolectric only records that start, so the list
        // is built separately below.
        assertEquals(MyReportListActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        MyReportListActivity list = Robolectric.buildActivity(MyReportListActivity.class).setup().get();
        // The report reaches a freshly built 我的上报 only through the server, so finding its text
        // there shows it was stored.
        Backend.waitFor(() -> texts(list.findViewById(R.id.recyclerView)).contains("高处作业未系安全带"));
    }

    @Test
    public void submitWithoutLevelAsksForItAndSendsNothing() throws Exception {
        DangerReportActivity report = Robolectric.buildActivity(DangerReportActivity.class).setup().get();
        click(report, R.id.btn_submit);
        // The prompt is checked at once, with no wait, so the missing level is caught on the
        // screen.
        assertEquals("请选择隐患级别", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        MyReportListActivity list = Robolectric.buildActivity(MyReportListActivity.class).setup().get();
        // Waiting until the no-data view shows means the list has finished loading, so the empty
        // check below is not just a list that has not loaded yet.
        Backend.waitFor(() -> list.findViewById(R.id.ll_no_data).getVisibility() == android.view.View.VISIBLE);
        assertTrue(texts(list.findViewById(R.id.recyclerView)).isEmpty());
    }
}
