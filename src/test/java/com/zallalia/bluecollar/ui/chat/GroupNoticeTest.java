/*
 * Checks that a group notice published from NewGroupNoticeActivity later shows up in
 * GroupAnnouncementActivity together with today's date. Each test signs in through the Backend
 * rule and hands the account to the chat client. The test then creates a group, types a notice and
 * publishes it. It reuses the same intent, pointed at the announcement screen, and waits for any
 * text that begins with today's date. tearDown logs the chat client out, so the next test starts
 * without a chat session.
 */
package com.zallalia.bluecollar.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;

/** Dates: a group notice shows the time it was published. */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // The group calls in the test need a chat session, so the account that backend.signIn
        // returns is passed to ChatTest.chatAs before any test runs.
        ChatTest.chatAs(backend.signIn("13800001701"));
    }

    @After
    public void tearDown() {
        // The session is ended after every test, so a later test never inherits this account's
        // chat login.
        EMClient.getInstance().logout(true);
    }

    @Test
    public void noticeShowsTheTimePublished() throws Exception {
        // The group has no members and an empty description, because only its id is needed to
        // address both screens.
        String group = EMClient.getInstance().groupManager().createGroup("钢筋一班", "", new String[0], "", null)
                .getGroupId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGroupNoticeActivity.class)
                .putExtra("groupId", group);
        NewGroupNoticeActivity notice = Robolectric.buildActivity(NewGroupNoticeActivity.class, intent).setup().get();
        ((EditText) notice.findViewById(R.id.edit_notice)).setText("明早七点开班前会");
        click(notice, R.id.tv_announce);
        // The editor finishing itself marks the notice as published; only after that is the list
        // screen built.
        Backend.waitFor(notice::isFinishing);

        // setClass changes the target of the same intent, so the groupId extra carries over to the
        // announcement screen without being added again.
        Activity notices = Robolectric.buildActivity(GroupAnnouncementActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), GroupAnnouncementActivity.class)).setup().get();
        // The date is written with dots, so a shown time passes only if it begins with the same
        // year.month.day text, for example four digits, a dot, two digits, a dot and two digits.
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        Backend.waitFor(() -> texts(notices.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(today)));
    }
}
