package com.zallalia.bluecollar.ui.personal;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.ui.personal.recruit.RecruitRecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertFalse;

/** 招聘记录: a recruit of the user's, deleted from its row, leaves the list and stays gone when the list is opened again. */
@RunWith(RobolectricTestRunner.class)
public class RecruitRecordTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13900000008"); // the poster of 急招木工班组 in the seed
    }

    /** The 招工记录 tab of a newly opened 招聘记录, once its list has loaded. */
    private static View workerRecords() throws InterruptedException {
        RecruitRecordActivity activity = Robolectric.buildActivity(RecruitRecordActivity.class).setup().get();
        Fragment first = activity.getSupportFragmentManager().getFragments().get(0);
        View list = first.getView().findViewById(R.id.recyclerView);
        Backend.waitFor(() -> first.getView().findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE
                || !texts(list).isEmpty());
        return list;
    }

    @Test
    public void deletedRecruitLeavesTheList() throws Exception {
        View list = workerRecords();
        View row = (View) Screen.withText(list, "急招木工班组").getParent();
        click(row.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));

        Backend.waitFor(() -> !texts(list).contains("急招木工班组"));
        assertFalse(texts(workerRecords()).contains("急招木工班组"));
    }
}
