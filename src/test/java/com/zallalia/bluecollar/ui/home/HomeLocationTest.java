/*
 * Checks the current-location label of the area picker. Location is started and the main looper is
 * drained; HomeLocationActivity must then show 北京. Tapping the label must end the screen with
 * RESULT_OK and the same name in the areaName extra. This test runs without the Backend rule.
 */
package com.zallalia.bluecollar.ui.home;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.util.LocationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.zallalia.bluecollar.Screen.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The area picker of 首页: tapping the current-location label picks the city the label shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeLocationTest {

    @Test
    public void tappingTheLocationLabelPicksTheCityShown() {
        LocationUtil.startLocation();
        // Runs whatever startLocation posted to the main looper, before the screen that reads the
        // location is built.
        shadowOf(Looper.getMainLooper()).idle();
        HomeLocationActivity screen = Robolectric.buildActivity(HomeLocationActivity.class).setup().get();
        assertEquals("北京", ((TextView) screen.findViewById(R.id.tv_location_city)).getText().toString());

        click(screen, R.id.tv_location_city);

        ShadowActivity shadow = shadowOf(screen);
        // The tap on the label sets the result by itself; no row of the list is picked.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("北京", shadow.getResultIntent().getStringExtra("areaName"));
    }
}
