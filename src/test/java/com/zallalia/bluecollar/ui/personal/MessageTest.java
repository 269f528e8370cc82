package com.zallalia.bluecollar.ui.personal;

import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertTrue;

/** Messages: 消息中心 shows each message with the day it was sent. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.signIn("13800001601");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void messageShowsTheDaySent() throws Exception {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View list = messages.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(list).contains("系统通知"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("06/01\n")));
    }
}
