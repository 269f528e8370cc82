/*
 * Signs in as a data-share user through the backend's login endpoint and keeps the returned token,
 * then drives the group list and a group's screens in Robolectric and checks the backend's records
 * appear in their views. firstGroup is the shared path: it opens the list, waits for a group,
 * opens the first row's screen and waits for its header. open then goes on from that screen
 * through one navigation item. Both tests start from firstGroup, so the login in setUp must
 * already have stored the token.
 */
package com.zallalia.bluecollar.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cdsp.android.util.SpUtils;

import com.google.gson.JsonParser;
import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.personal.datashare.GroupListActivity;
import com.zallalia.bluecollar.ui.personal.datashare.InfoOfGroupActivity;
import com.zallalia.bluecollar.ui.personal.datashare.InfoOfGroupChildActivity;
import com.zallalia.bluecollar.ui.personal.datashare.WageInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.clickRow;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 数据共享 → 班组信息 of the data-share user bound to 呈贡新区地铁配套道路 (p2): only that project's groups are listed,
 * and a group's row opens its information, staff, attendance and wages.
 */
@RunWith(RobolectricTestRunner.class)
public class DataShareGroupTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule instance.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Logs in by password rather than through backend.signIn; the reply is JSON whose result
        // object carries the token read below.
        String login = backend.post("user/login.do", "loginName", "13700000002", "password", "ds123456", "type", "1");
        // Stored before any activity is built, so screens created later can read this user's
        // token.
        SpUtils.putUserToken(new JsonParser().parse(login).getAsJsonObject().getAsJsonObject("result")
                .get("token").getAsString());
    }

    /** The group information of the first group listed, once its header has arrived. */
    private InfoOfGroupActivity firstGroup() throws InterruptedException {
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        View root = list.findViewById(android.R.id.content);
        // Waiting for one group first matters: the absence check on the next line only shows the
        // list is limited to this user's project once rows have arrived, since an empty list would
        // pass it too.
        Backend.waitFor(() -> texts(root).contains("土方一班"));
        assertFalse(texts(root).contains("钢筋一班"));

        // Clicking child 0 of the RecyclerView opens the first bound row; Robolectric only records
        // the started intent, so it is checked and replayed into a new activity by hand.
        click(((ViewGroup) list.findViewById(R.id.recyclerView)).getChildAt(0));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(InfoOfGroupActivity.class.getName(), opened.getComponent().getClassName());
        InfoOfGroupActivity info = Robolectric.buildActivity(InfoOfGroupActivity.class, opened).setup().get();
        // Waiting on the header view means callers get a screen whose group data has loaded.
        Backend.waitFor(() -> texts(info.findViewById(R.id.tv_group_name)).contains("土方一班"));
        return info;
    }

    /** What the screen opened by the group's navigation item shows, once the given text has arrived. */
    private static List<String> open(InfoOfGroupActivity info, String item, Class<? extends Activity> screen,
                                     String shown) throws InterruptedException {
        // clickRow picks the navigation entry by its text; the next started intent is consumed
        // below, so each call must follow exactly one click that starts a screen.
        clickRow(info.findViewById(R.id.rv_group_navigation), item);
        View page = Robolectric.buildActivity(screen, shadowOf(info).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        // The wait only proves one known text is present; the texts are read again so the whole
        // loaded page is returned.
        Backend.waitFor(() -> texts(page).contains(shown));
        return texts(page);
    }

    @Test
    public void groupRowOpensItsInformation() throws Exception {
        // The whole decor view is searched, so the labelled values may sit anywhere on the screen,
        // not only in the header.
        List<String> shown = texts(firstGroup().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("班长：周强"));
        assertTrue(shown.toString(), shown.contains("在册人数：2人"));
        assertTrue(shown.toString(), shown.contains("所属合作方：呈贡道路劳务合作"));
    }

    @Test
    public void groupScreensShowTheProjectsRecords() throws Exception {
        InfoOfGroupActivity info = firstGroup();
        // One group screen is reused for all three items, each open consuming its own started
        // intent; staff and attendance open the same child activity class with different intents.
        assertTrue(open(info, "人员信息", InfoOfGroupChildActivity.class, "吴刚").contains("在场"));
        assertTrue(open(info, "考勤信息", InfoOfGroupChildActivity.class, "周强").contains("刷脸"));
        assertTrue(open(info, "工资发放信息", WageInfoActivity.class, "吴刚").contains("6600"));
    }
}
