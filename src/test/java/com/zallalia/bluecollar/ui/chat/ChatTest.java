package com.zallalia.bluecollar.ui.chat;

import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.EaseConstant;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Chat: a sent message shows in the conversation and is still there when the conversation is opened again; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        com.google.gson.JsonObject me = backend.signIn("13800000131");
        com.hyphenate.chat.EMClient.getInstance().logout(true); // earlier tests in this run may have signed in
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
        backend.stop();
    }

    private static ChatActivity open(String with) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(EaseConstant.EXTRA_USER_ID, with).putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void sentMessageShowsInTheConversation() {
        ChatActivity chat = open("13900000001");
        ((EditText) chat.findViewById(R.id.edit_message)).setText("明天七点到工地");
        click(chat, R.id.tv_send);

        assertEquals("", ((EditText) chat.findViewById(R.id.edit_message)).getText().toString());
        assertTrue(texts(chat.findViewById(R.id.rv_message_list)).contains("明天七点到工地"));
        assertTrue(texts(open("13900000001").findViewById(R.id.rv_message_list)).contains("明天七点到工地"));
    }

    @Test
    public void emptyMessageIsNotSent() {
        ChatActivity chat = open("13900000002");
        click(chat, R.id.tv_send);
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((android.support.v7.widget.RecyclerView) open("13900000002").findViewById(R.id.rv_message_list))
                .getAdapter().getItemCount());
    }
}
