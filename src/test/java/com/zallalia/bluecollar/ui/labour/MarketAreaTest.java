/*
 * Checks the area filter of RecruitDatabaseActivity. setUp loads the areas first. The market then
 * waits for its full list, and the area button opens a popup in which 云南 and then 昆明 are tapped.
 * The list must lose 曲靖招泥瓦工5名 and must still show 招钢筋工10名 and 急招木工班组.
 */
package com.zallalia.bluecollar.ui.labour;

import android.view.View;
import android.widget.PopupWindow;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;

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

/** Areas: a city picked in the recruit market narrows its list to the recruits of that city. */
@RunWith(RobolectricTestRunner.class)
public class MarketAreaTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the area popup has areas to list.
        Backend.loadAreas();
    }

    /** Taps the row of the area window showing this name. */
    private static void pick(View window, String name) {
        Screen.tap(window, name);
        texts(window);
    }

    @Test
    public void pickingACityListsOnlyItsRecruits() throws Exception {
        RecruitDatabaseActivity market = Robolectric.buildActivity(RecruitDatabaseActivity.class).setup().get();
        View list = market.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(list).contains("曲靖招泥瓦工5名"));

        click(market, R.id.rb_pick_area);
        // The latest popup of the application is taken as the area window, so the area button must
        // be the last thing that opened a popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = popup.getContentView();
        texts(window);
        pick(window, "云南");
        pick(window, "昆明");
        // The 曲靖 recruit disappearing marks the filtered reload; the two 昆明 recruits are checked
        // only after it.
        Backend.waitFor(() -> !texts(list).contains("曲靖招泥瓦工5名"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("招钢筋工10名") && shown.contains("急招木工班组"));
    }
}
