/*
 * Opens the education search screen with a keyword passed through the starter's intent and waits
 * until a course from the matching results shows in its list. The test has no assertion of its own
 * and relies on the wait succeeding.
 */
package com.zallalia.bluecollar.ui.personal;

import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.personal.edu.EducationSearchActivity;
import com.zallalia.bluecollar.ui.personal.edu.EducationSearchActivityStarter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallalia.bluecollar.Screen.texts;

/** Education: a search covers the courses of every category. */
@RunWith(RobolectricTestRunner.class)
public class EducationSearchTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void searchFindsACourseOfAnyCategory() throws Exception {
        // The keyword reaches the screen through the starter's intent, so results load as the
        // activity is set up.
        EducationSearchActivity search = Robolectric.buildActivity(EducationSearchActivity.class,
                EducationSearchActivityStarter.getIntent(RuntimeEnvironment.getApplication(), "钢筋")).setup().get();
        View list = search.findViewById(R.id.recyclerView);
        // The expected course title contains the keyword searched for.
        Backend.waitFor(() -> texts(list).contains("钢筋工技能等级培训"));
    }
}
