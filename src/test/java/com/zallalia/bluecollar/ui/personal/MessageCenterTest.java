/*
 * Signs in, opens the message list, deletes one message through the delete view on its row and
 * checks that row leaves while another stays. The list is then opened again to confirm the server
 * no longer returns the deleted message. openList waits for a message that is never deleted, so it
 * serves both the first load and the reload.
 */
package com.zallalia.bluecollar.ui.personal;

import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 消息中心: a message deleted leaves the list, and stays gone when the list is opened again. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000331");
    }

    private View openList() throws InterruptedException {
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View list = screen.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(list).contains("工资到账提醒"));
        return list;
    }

    @Test
    public void deletedMessageLeavesTheList() throws Exception {
        View list = openList();
        assertTrue(texts(list).contains("系统通知"));
        // withText gives the text view; climbing parents to the RecyclerView's direct child
        // reaches the row that holds its delete view.
        View row = withText(list, "系统通知");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.tv_delete));

        // The success toast is the sign the delete reply came back; the list is checked only after
        // it.
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(texts(list).contains("系统通知"));
        assertTrue(texts(list).contains("工资到账提醒"));
        // openList builds a new activity, so this checks the data the server returns now, not the
        // old view.
        assertFalse(texts(openList()).contains("系统通知"));
    }
}
