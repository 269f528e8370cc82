package com.zallalia.bluecollar.ui.personal;

import android.content.Intent;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.personal.info.RegisterInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → the head picture opens the signed-in user's base info. */
@RunWith(RobolectricTestRunner.class)
public class BaseInfoTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.signIn("13800000151");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void headPictureOpensTheBaseInfoWithTheUsersName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_personal);
        Backend.waitFor(() -> "用户0151".equals(((TextView) main.findViewById(R.id.tv_personal_name)).getText().toString()));
        click(main, R.id.iv_personal_head);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterInfoActivity.class.getName(), next.getComponent().getClassName());
        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, next).setup().get();
        assertTrue(texts(info.findViewById(R.id.recyclerView)).contains("用户0151"));
    }
}
