/*
 * Checks that the home screen's recruit list follows the chosen city, whether the city was picked
 * in HomeLocationActivity or came from location. The picker test opens the picker from the home
 * location label, taps a province and then a city, and hands the picker's result back to
 * MainActivity. The located test sets a system property and grants the location permissions before
 * the home screen is built. Both tests expect 曲靖招泥瓦工5名 to drop out of the list and 招钢筋工10名 to
 * stay. tearDown clears the property, so the picker test never sees a located city.
 */
package com.zallalia.bluecollar.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.data.cache.PermissionConstant;
import com.zallalia.bluecollar.ui.MainActivity;

import org.junit.After;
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

/** Areas: the city located at the start, or picked on 首页, narrows its recruits to that city's. */
@RunWith(RobolectricTestRunner.class)
public class HomeCityTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Set in setUp before each test and shared by both tests for starting screens and granting
     * permissions.
     */
    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        // the start screen loads the areas before 首页 opens
        Backend.loadAreas();
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location.city");
    }

    /**
     * Taps the row that shows the text, then reads root's texts once more before the caller's next
     * tap.
     */
    private static void tap(View root, String text) {
        Screen.tap(root, text);
        texts(root);
    }

    @Test
    public void pickedCityNarrowsTheRecruits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View recruits = main.findViewById(R.id.rv_recruit_info);
        Backend.waitFor(() -> texts(recruits).contains("曲靖招泥瓦工5名"));

        click(main, R.id.tv_home_location);
        // The label starts the picker through the application. The intent taken here builds the
        // picker and also serves later as the request in receiveResult.
        Intent request = shadowOf(app).getNextStartedActivity();
        Activity cities = Robolectric.buildActivity(HomeLocationActivity.class, request).setup().get();
        View page = cities.getWindow().getDecorView();
        texts(page);
        tap(page, "云南");
        tap(page, "昆明");
        // Robolectric does not pass a result from one built activity to another on its own, so the
        // picker's result intent is delivered to main under the original request.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // The 曲靖 recruit disappearing marks the reload for the picked city; only after that is the
        // 昆明 recruit checked for.
        Backend.waitFor(() -> !texts(recruits).contains("曲靖招泥瓦工5名"));
        List<String> shown = texts(recruits);
        assertTrue(shown.toString(), shown.contains("招钢筋工10名"));
    }

    @Test
    public void locatedCityShowsAndNarrowsTheRecruits() throws Exception {
        // The located name ends in 市, while the label is expected to read 昆明 without it.
        System.setProperty("baidu.location.city", "昆明市");
        // The permissions are granted before MainActivity is built, so the screen may locate as it
        // starts.
        shadowOf(app).grantPermissions(PermissionConstant.PERMISSIONS_OF_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View recruits = main.findViewById(R.id.rv_recruit_info);
        TextView location = main.findViewById(R.id.tv_home_location);
        // All three conditions are checked in one wait, so the label and the narrowed list have to
        // be true at the same moment.
        Backend.waitFor(() -> "昆明".equals(location.getText().toString())
                && texts(recruits).contains("招钢筋工10名") && !texts(recruits).contains("曲靖招泥瓦工5名"));
    }
}
