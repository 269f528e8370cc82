/*
 * Checks the labour partner detail screen as a project manager sees it, reached by tapping the
 * partner row on CooperationLabourActivity. The coop helper opens the partner list and returns the
 * intent that tap started, and next checks which screen an intent targets. Each test builds
 * CooperationDetailActivity from that intent and reads the texts of single group rows. One test
 * first adds a group through ProjectGroupAddPresenter; the other sends a group out and back in on
 * EGroupDetailActivity before rebuilding the detail. User type and system role are stored in
 * setUp, before any screen is built.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupAddContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ProjectGroupAddPresenter;
import com.zallalia.bluecollar.ui.manager.enterprise.CooperationDetailActivity;
import com.zallalia.bluecollar.ui.manager.enterprise.EGroupDetailActivity;
import com.zallalia.bluecollar.ui.manager.project.CooperationLabourActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.clickRow;
import static com.zallalia.bluecollar.Screen.row;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 劳务合作方详情 for the project manager: each group shows as many workers as the group lists count and its 班长, a
 * group whose 班长 was made 班长 of a new group an empty one, and a group that left and entered again shows no leave
 * date.
 */
@RunWith(RobolectricTestRunner.class)
public class CoopDetailTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800001801");
        UserInfoCache.saveUserType(1);
        UserInfoCache.saveSysRole(3);
    }

    /**
     * Takes the intent Robolectric recorded for the next started activity and asserts it targets
     * the given class; getNextStartedActivity removes it from the queue, so each call sees the
     * next start in order.
     */
    private static Intent next(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens 滇池花园二期劳务合作 from the partner list: the detail's intent. */
    private static Intent coop() throws InterruptedException {
        // The decor view covers the whole window, so texts and clickRow see every view on the
        // screen.
        View list = Robolectric.buildActivity(CooperationLabourActivity.class).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(list).contains("滇池花园二期劳务合作"));
        clickRow(list, "滇池花园二期劳务合作");
        return next(CooperationDetailActivity.class);
    }

    @Test
    public void groupTheManagerAddsShowsItsMonitor() throws Exception {
        MyApplication.projectId = "p1";
        boolean[] added = {false};
        // The manager adds 瓦工一班 to p1 with the two given phone numbers; only handleAddResult sets
        // the flag the next step waits on.
        new ProjectGroupAddPresenter(new ProjectGroupAddContract.View() {
            @Override public void handleAddResult() { added[0] = true; }
            @Override public void showProgress(String msg) { }
            @Override public void hideProgress() { }
            @Override public void showError(String msg) { }
        }, ManagerModel.newInstance()).addProjectGroup("13900000007", "13900000001", "瓦工一班", 1, new ArrayList<>());
        Backend.waitFor(() -> added[0]);
        View page = Robolectric.buildActivity(CooperationDetailActivity.class, coop()).setup().get()
                .getWindow().getDecorView();
        Backend.waitFor(() -> texts(page).contains("瓦工一班"));
        // The new group's row names 张三 as its 班长.
        assertTrue(texts(row(page, "瓦工一班")).contains("班长：张三"));
        // contains matches whole texts, so this passes only when some text of the 钢筋一班 row is
        // exactly 班长： with no name after it; the row's texts are printed on failure.
        assertTrue(texts(row(page, "钢筋一班")).toString(), texts(row(page, "钢筋一班")).contains("班长："));
    }

    @Test
    public void groupsShowTheirWorkersAndNoOldLeaveDate() throws Exception {
        // The intent is kept so the same detail can be built a second time after the group has
        // moved.
        Intent detail = coop();
        View page = Robolectric.buildActivity(CooperationDetailActivity.class, detail).setup().get()
                .getWindow().getDecorView();
        // 在册人数：2人 appears once the groups have loaded, so the row tap below finds 钢筋一班.
        Backend.waitFor(() -> texts(page).contains("在册人数：2人"));

        clickRow(page, "钢筋一班");
        EGroupDetailActivity group = Robolectric.buildActivity(EGroupDetailActivity.class,
                next(EGroupDetailActivity.class)).setup().get();
        TextView leave = group.findViewById(R.id.tv_group_leave);
        // The first tap on the leave label asks for confirmation; only after the dialog's OK does
        // the label turn to 班组进场.
        click(leave);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        Backend.waitFor(() -> "班组进场".contentEquals(leave.getText()));
        // The second tap is not confirmed through a dialog here; the label returning to 班组离场 shows
        // the group is in again.
        click(leave);
        Backend.waitFor(() -> "班组离场".contentEquals(leave.getText()));

        // A fresh detail screen built from the kept intent shows the group after it left and
        // entered again.
        View again = Robolectric.buildActivity(CooperationDetailActivity.class, detail).setup().get()
                .getWindow().getDecorView();
        Backend.waitFor(() -> texts(again).contains("钢筋一班"));
        List<String> shown = texts(row(again, "钢筋一班"));
        // 离场日期：-- means no leave date is shown even though the group did leave once.
        assertTrue(shown.toString(), shown.contains("离场日期：--"));
    }
}
