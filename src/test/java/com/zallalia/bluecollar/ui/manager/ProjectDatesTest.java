/*
 * Checks that start dates reach the labour-partner list, that list's evaluation screen and the
 * project-invite list as formatted text. Before each test a seeded account is signed in and the
 * current project is set to p1. The evaluation screen is built from the intent that the list's
 * evaluate button started.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Application;
import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.manager.group.ProjectInviteActivity;
import com.zallalia.bluecollar.ui.manager.project.CoopEvaluateListActivity;
import com.zallalia.bluecollar.ui.manager.project.CooperationLabourActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dates: the labour partners and project invites show the days they began, not a blank or 1970. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDatesTest {

    @Rule
    public final Backend backend = new Backend();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend.signIn("13800001501");
        // The project screens read the current project from this static field, so it is set after
        // signing in and before any screen is built.
        MyApplication.projectId = "p1";
    }

    @Test
    public void partnerShowsTheDayItCameOnSite() throws Exception {
        CooperationLabourActivity partners = Robolectric.buildActivity(CooperationLabourActivity.class).setup().get();
        View list = partners.findViewById(R.id.recyclerView);
        // A leave date that is not set must show as --/--, not as a blank.
        Backend.waitFor(() -> texts(list).contains("进场：2024.05.01    离场：--/--"));

        click(list.findViewById(R.id.tv_evaluate));
        CoopEvaluateListActivity evaluations = Robolectric.buildActivity(CoopEvaluateListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // There is no wait here: the evaluation screen's texts are read right after setup.
        List<String> shown = texts(evaluations.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("进场日期：2024.05.01") && shown.contains("离场日期：--/--"));
    }

    @Test
    public void inviteShowsTheDayItWasSent() throws Exception {
        ProjectInviteActivity invites = Robolectric.buildActivity(ProjectInviteActivity.class).setup().get();
        View list = invites.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(list).contains("滇池花园二期住宅楼"));
        // The wait on the project name means the row is already bound, so a missing date fails
        // here instead of racing the load.
        assertTrue(texts(list).toString(), texts(list).contains("2024.06.01"));
    }
}
