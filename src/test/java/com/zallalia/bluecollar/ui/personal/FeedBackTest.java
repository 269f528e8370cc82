/*
 * Signs in, types a suggestion into the feedback screen and submits it. The test waits for the
 * activity to finish and only then checks the latest toast, so the success message must have been
 * shown by the time the screen closes.
 */
package com.zallalia.bluecollar.ui.personal;

import android.widget.EditText;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.personal.setting.FeedBackActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zallalia.bluecollar.Screen.click;
import static org.junit.Assert.assertEquals;

/** Feedback: a typed suggestion is sent and the screen closes once the server has it. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000111");
    }

    @Test
    public void suggestionIsSentAndTheScreenCloses() throws Exception {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_feed_back)).setText("希望能按周结算工资");
        click(screen, R.id.tv_submit);
        // The screen finishing is taken as the sign the server has accepted the feedback; the
        // toast is read only after that.
        Backend.waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
