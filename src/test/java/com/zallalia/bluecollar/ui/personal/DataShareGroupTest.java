package com.zallalia.bluecollar.ui.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.personal.datashare.GroupListActivity;
import com.zallalia.bluecollar.ui.personal.datashare.InfoOfGroupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 数据共享 → 班组信息: a group's row opens that group's information. */
@RunWith(RobolectricTestRunner.class)
public class DataShareGroupTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        backend.signIn("13800000171");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void groupRowOpensItsInformation() throws Exception {
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        View root = list.findViewById(android.R.id.content);
        Backend.waitFor(() -> texts(root).contains("钢筋一班"));

        click(((ViewGroup) list.findViewById(R.id.recyclerView)).getChildAt(0));

        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(InfoOfGroupActivity.class.getName(), opened.getComponent().getClassName());
        InfoOfGroupActivity info = Robolectric.buildActivity(InfoOfGroupActivity.class, opened).setup().get();
        Backend.waitFor(() -> texts(info.findViewById(R.id.tv_group_name)).contains("钢筋一班"));
    }
}
