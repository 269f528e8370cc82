/*
 * Checks adding a credit record to group gp1 and agreeing to a project invite, as the user signed
 * in during setUp with p1 as the project. addCredit builds AddCreditActivity as the group detail
 * would, fills the form and submits. creditsOfP1 then asks the backend directly for p1's stored
 * credits, so each test can compare what the screen did with what the server holds. The invite
 * test agrees on one ProjectInviteActivity and checks the state on a second, freshly built one.
 */
package com.zallalia.bluecollar.ui.manager;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.ui.manager.enterprise.AddCreditActivity;
import com.zallalia.bluecollar.ui.manager.group.ProjectInviteActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 添加信用 and the project invite: a credit given to a group is stored; one without a title is not; an invite agreed to reads 已同意. */
@RunWith(RobolectricTestRunner.class)
public class CreditInviteTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000201");
        MyApplication.projectId = "p1";
    }

    /** 添加信用 as the group detail screen opens it for the group gp1. */
    private static AddCreditActivity addCredit(String title) {
        // groupId is the only extra, which ties the credit to gp1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCreditActivity.class).putExtra("groupId", "gp1");
        AddCreditActivity credit = Robolectric.buildActivity(AddCreditActivity.class, intent).setup().get();
        ((EditText) credit.findViewById(R.id.edit_credit_title)).setText(title);
        ((EditText) credit.findViewById(R.id.edit_credit_content)).setText("按时完成三楼钢筋绑扎");
        // Picks the bad-credit button before submitting; the first test shows this choice is
        // stored as type 2.
        click(credit, R.id.rb_credit_bad);
        click(credit, R.id.tv_submit);
        return credit;
    }

    private JsonArray creditsOfP1() throws Exception {
        // Posts to the evaluation list with projId p1 and returns the result array of the JSON
        // reply, reading the server's state rather than any screen.
        return new JsonParser().parse(backend.post("evaluated/queryEvaList.do", "projId", "p1"))
                .getAsJsonObject().getAsJsonArray("result");
    }

    @Test
    public void creditAddedIsStored() throws Exception {
        AddCreditActivity credit = addCredit("工完场清");
        // The activity finishes itself after a successful save, so its finishing marks that the
        // request came back.
        Backend.waitFor(credit::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonArray stored = creditsOfP1();
        // Exactly one credit is stored for the single submit.
        assertEquals(stored.toString(), 1, stored.size());
        JsonObject one = stored.get(0).getAsJsonObject();
        assertEquals("工完场清", one.get("title").getAsString());
        assertEquals("gp1", one.get("groupId").getAsString());
        assertEquals(2, one.get("type").getAsInt());
    }

    @Test
    public void creditWithoutTitleIsRefused() throws Exception {
        AddCreditActivity credit = addCredit("");
        // The toast is checked right after the click with no wait, so the empty title is refused
        // on the screen itself.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(credit.isFinishing());
        // No credit reached the server either.
        assertEquals(0, creditsOfP1().size());
    }

    @Test
    public void agreedInviteReadsAgreed() throws Exception {
        ProjectInviteActivity invites = Robolectric.buildActivity(ProjectInviteActivity.class).setup().get();
        View list = invites.findViewById(R.id.recyclerView);
        // Waiting for the 同意 button means the invite list has loaded before it is tapped.
        Backend.waitFor(() -> texts(list).contains("同意"));
        click(Screen.withText(list, "同意"));
        Backend.waitFor(() -> texts(list).contains("已同意"));

        // A second screen loads the invites anew, so 已同意 there shows the agreement was stored and
        // not only redrawn on the first list.
        View again = Robolectric.buildActivity(ProjectInviteActivity.class).setup().get().findViewById(R.id.recyclerView);
        // Waiting for the project name first makes sure the list is filled before checking for
        // 已同意.
        Backend.waitFor(() -> texts(again).contains("滇池花园二期住宅楼"));
        assertTrue(texts(again).contains("已同意"));
    }
}
