/*
 * Drives the chat screens against the Backend rule and the chat client; before each test the
 * client signs in as a fresh account, and it logs out after each test. chatAs logs the chat client
 * in through PersonalModel.doLoginEM with the name and password from the backend's reply and waits
 * for onSuccess; the friend test calls it again to switch between two accounts. Screens reached
 * from one another are built from the intent the earlier activity started, through next or
 * getNextStartedActivityForResult. Results are handed back by hand with receiveResult and the
 * finished screen's result intent. Views are read through Screen.texts and clicked through
 * Screen.click.
 */
package com.zallalia.bluecollar.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseSelectMapDialog;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.message.InviteMessage;
import com.zallalia.bluecollar.im.db.InviteMessageDao;
import com.zallalia.bluecollar.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat: a sent message shows in the conversation and is still there when the conversation is opened again; an empty one
 * is not sent; a friend request reaches the other account, which accepts, names and chats with the friend; a group's
 * owner edits it from the chat; a picked place is sent; a message arriving while 消息 shows is counted and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Every test starts as account 13800000131, the sender the other account later sees.
        chatAs(backend.signIn("13800000131"));
    }

    /** Signs this phone's chat in as the account, as the app does after its sign-in. */
    static void chatAs(com.google.gson.JsonObject me) throws InterruptedException {
        com.hyphenate.chat.EMClient.getInstance().logout(true); // earlier tests in this run may have signed in
        // An array so the anonymous callback can set it; onError leaves it false, so a failed
        // login is never taken as success.
        boolean[] online = {false};
        PersonalModel.newInstance().doLoginEM(me.get("username").getAsString(), me.get("pwd").getAsString(), new EMCallBack() {
            @Override public void onSuccess() { online[0] = true; }
            @Override public void onError(int code, String error) { }
            @Override public void onProgress(int progress, String status) { }
        });
        Backend.waitFor(() -> online[0]);
    }

    @After
    public void tearDown() {
        com.hyphenate.chat.EMClient.getInstance().logout(true);
    }

    private static ChatActivity open(String with) {
        // Opens a one-to-one chat with the given user id; each call builds a new activity, so a
        // later call shows what was stored, not the earlier screen's state.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(EaseConstant.EXTRA_USER_ID, with).putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void sentMessageShowsInTheConversation() {
        ChatActivity chat = open("13900000001");
        ((EditText) chat.findViewById(R.id.edit_message)).setText("明天七点到工地");
        click(chat, R.id.tv_send);

        // Sending clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.edit_message)).getText().toString());
        assertTrue(texts(chat.findViewById(R.id.rv_message_list)).contains("明天七点到工地"));
        // A second ChatActivity for the same user must load the message from stored history.
        assertTrue(texts(open("13900000001").findViewById(R.id.rv_message_list)).contains("明天七点到工地"));
    }

    @Test
    public void emptyMessageIsNotSent() {
        ChatActivity chat = open("13900000002");
        // Sending with an empty input only shows a toast, and a newly opened chat with that user
        // then has no items.
        click(chat, R.id.tv_send);
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((android.support.v7.widget.RecyclerView) open("13900000002").findViewById(R.id.rv_message_list))
                .getAdapter().getItemCount());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started intent can be
        // taken only once.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void friendRequestReachesTheOtherAccountWhichAcceptsNamesAndChats() throws Exception {
        // The second account must exist before the friend request names its phone.
        backend.account("13800000132", "pass123");
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_friend_phone)).setText("13800000132");
        ((EditText) add.findViewById(R.id.et_add_reason)).setText("我是钢筋工老王");
        click(add, R.id.btn_add_friend);
        // The add screen finishes once the request has gone out.
        Backend.waitFor(add::isFinishing);

        // Switches the chat client to the invited account; its stored invite list fills once the
        // request is delivered.
        chatAs(backend.logIn("13800000132"));
        Backend.waitFor(() -> !new InviteMessageDao(null).getMessagesList().isEmpty());
        NewInviteMsgActivity invites = Robolectric.buildActivity(NewInviteMsgActivity.class).setup().get();
        View list = invites.findViewById(R.id.rv_invite_msg);
        assertTrue(texts(list).containsAll(Arrays.asList("请求加您为好友", "备注：我是钢筋工老王")));
        // Accepting changes the row's label; the test waits for this because the reply is
        // asynchronous.
        click(withText(list, "同意"));
        Backend.waitFor(() -> texts(list).contains("已同意"));

        ContactListActivity friends = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        Backend.waitFor(() -> texts(friends.getWindow().getDecorView()).contains("13800000131"));
        // findViewById returns the first avatar in the list, so this opens the first friend shown.
        click(friends.findViewById(R.id.iv_avatar));
        ContactDetailActivity detail = next(friends, ContactDetailActivity.class);
        click(detail, R.id.layout_set_name);
        // The rename screen is started for a result, so its intent comes from the for-result
        // queue.
        Intent rename = shadowOf(detail).getNextStartedActivityForResult().intent;
        UpdateRemarkNameActivity remark = Robolectric.buildActivity(UpdateRemarkNameActivity.class, rename).setup().get();
        ((EditText) remark.findViewById(R.id.edit_remark_name)).setText("王师傅");
        click(remark, R.id.btn_save);
        Backend.waitFor(remark::isFinishing);
        // Passes the remark screen's result to the detail screen, which must then show the new
        // name.
        shadowOf(detail).receiveResult(rename, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        assertEquals("王师傅", ((TextView) detail.findViewById(R.id.tv_nick_name)).getText().toString());

        click(detail, R.id.tv_send_message);
        ChatActivity chat = next(detail, ChatActivity.class);
        ((EditText) chat.findViewById(R.id.edit_message)).setText("你好，今天上工吗");
        click(chat, R.id.tv_send);
        // Switches back to the first account, whose stored conversation must hold the message the
        // second account sent.
        chatAs(backend.logIn("13800000131"));
        assertTrue(texts(open("13800000132").findViewById(R.id.rv_message_list)).contains("你好，今天上工吗"));
        // The first account learns of the acceptance as an invite entry with status BEAGREED.
        Backend.waitFor(() -> new InviteMessageDao(null).getMessagesList().stream()
                .anyMatch(m -> m.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED));
        assertTrue(texts(Robolectric.buildActivity(NewInviteMsgActivity.class).setup().get().findViewById(R.id.rv_invite_msg)).contains("已添加"));
        ContactListActivity mine = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        Backend.waitFor(() -> texts(mine.getWindow().getDecorView()).contains("13800000132"));
    }

    @Test
    public void groupOwnerRenamesTheGroupAndPostsANoticeFromItsChat() throws Exception {
        NewGroupActivity create = Robolectric.buildActivity(NewGroupActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.et_group_name)).setText("钢筋班");
        click(create, R.id.bt_create_group);
        Backend.waitFor(create::isFinishing);
        // The last group in the client's list is taken as the one just created.
        List<com.hyphenate.chat.EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(EaseConstant.EXTRA_USER_ID, groups.get(groups.size() - 1).getGroupId())
                .putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP);
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent).setup();

        // tv_right in the group chat opens the group's detail screen.
        click(chat.get(), R.id.tv_right);
        GroupDetailActivity detail = next(chat.get(), GroupDetailActivity.class);
        TextView name = detail.findViewById(R.id.tv_group_name);
        // The group name loads asynchronously, so the check waits for it.
        Backend.waitFor(() -> name.getText().toString().equals("钢筋班"));
        click(detail, R.id.tv_edit_group);
        Intent editing = shadowOf(detail).getNextStartedActivityForResult().intent;
        EditGroupActivity edit = Robolectric.buildActivity(EditGroupActivity.class, editing).setup().get();
        ((EditText) edit.findViewById(R.id.et_group_name)).setText("木工班");
        click(edit, R.id.bt_save_group_info);
        Backend.waitFor(edit::isFinishing);
        // No result data is passed, so the name change below must come from the detail screen
        // reloading after RESULT_OK.
        shadowOf(detail).receiveResult(editing, Activity.RESULT_OK, null);
        Backend.waitFor(() -> name.getText().toString().equals("木工班"));

        click(detail, R.id.layout_view_notices);
        GroupAnnouncementActivity notices = next(detail, GroupAnnouncementActivity.class);
        // the page has loaded, with no notice yet: a refresh asked while it still loads is dropped
        Backend.waitFor(() -> notices.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        // Pressed only after the empty state shows, as the comment above requires.
        click(notices, R.id.iv_right);
        Intent posting = shadowOf(notices).getNextStartedActivityForResult().intent;
        NewGroupNoticeActivity notice = Robolectric.buildActivity(NewGroupNoticeActivity.class, posting).setup().get();
        ((EditText) notice.findViewById(R.id.edit_notice)).setText("明早七点开会");
        click(notice, R.id.tv_announce);
        Backend.waitFor(notice::isFinishing);
        shadowOf(notices).receiveResult(posting, Activity.RESULT_OK, null);
        Backend.waitFor(() -> texts(notices.getWindow().getDecorView()).contains("明早七点开会"));
        // Any text starting with today's date in yyyy.MM.dd form shows that the new notice is
        // listed with its date.
        String today = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date());
        assertTrue(texts(notices.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(today)));

        // Pausing and then resuming the chat must refresh its title to the new group name.
        chat.pause().resume();
        assertEquals("木工班", ((TextView) chat.get().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pickedPlaceIsSentAndOpensInAMapApp() throws Exception {
        ChatActivity chat = open("13900000003");
        click(chat, R.id.tv_location);
        Intent picking = shadowOf(chat).getNextStartedActivityForResult().intent;
        LocationMapActivity map = Robolectric.buildActivity(LocationMapActivity.class, picking).setup().get();
        RecyclerView places = map.findViewById(R.id.rv_nearby_address);
        // Waits for the nearby places to load; the first one shown is the place expected in the
        // message.
        Backend.waitFor(() -> places.getAdapter().getItemCount() > 0);
        String place = texts(places).get(0);
        // tv_right confirms the choice, and the result intent read below is taken from the map
        // screen after this.
        click(map, R.id.tv_right);
        shadowOf(chat).receiveResult(picking, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        RecyclerView messages = chat.findViewById(R.id.rv_message_list);
        List<String> shown = texts(messages);
        // The newest message text must start with the place followed by a newline.
        assertTrue(shown.toString(), shown.get(shown.size() - 1).startsWith("[位置] " + place + "\n"));
        // Registers an installed package with this name before the location message is clicked, so
        // the dialog's option for it runs with that app present.
        PackageInfo tencentMap = new PackageInfo();
        tencentMap.packageName = "com.tencent.map";
        shadowOf(chat.getPackageManager()).installPackage(tencentMap);
        click(messages.getChildAt(messages.getChildCount() - 1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof EaseSelectMapDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_tencent_map));
        assertEquals("qqmap", shadowOf(chat).getNextStartedActivity().getScheme());
        // In a freshly opened chat, the location message is the first text read.
        assertTrue(texts(open("13900000003").findViewById(R.id.rv_message_list)).get(0).startsWith("[位置] " + place));
    }

    @Test
    public void messageArrivingWhileConversationsShowIsCountedAndListed() {
        // Built without an intent; the chat tab is opened before the message arrives.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_chat);
        EMMessage incoming = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        incoming.addBody(new EMTextMessageBody("收工了"));
        incoming.setFrom("13900000004");
        // Imports a received message from 13900000004 into the local store without any server, as
        // if it had arrived.
        EMClient.getInstance().chatManager().importMessages(Collections.singletonList(incoming));
        // Idles so the listeners posted to the main thread update the badge and the list.
        shadowOf(Looper.getMainLooper()).idle();

        TextView unread = main.findViewById(R.id.tv_unread_msg);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // One unread message gives a visible badge showing 1.
        assertEquals("1", unread.getText().toString());
        assertTrue(texts(main.findViewById(R.id.rv_conversation_list)).contains("收工了"));
    }
}
