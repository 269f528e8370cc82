/*
 * Checks that RecruitDatabaseActivity, started through RecruitDatabaseActivityStarter with the
 * search word 钢筋, lists 招钢筋工10名 but not 急招木工班组. Every test signs in first.
 */
package com.zallalia.bluecollar.ui.labour;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertFalse;

/** Recruiting: the recruit market opened with a search word lists the recruits that match it and no others. */
@RunWith(RobolectricTestRunner.class)
public class RecruitSearchTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000141");
    }

    @Test
    public void searchWordListsTheMatchingRecruit() throws Exception {
        RecruitDatabaseActivity market = Robolectric.buildActivity(RecruitDatabaseActivity.class,
                RecruitDatabaseActivityStarter.getIntent(RuntimeEnvironment.getApplication(), "钢筋")).setup().get();
        // Waiting for the matching recruit first means the absence check below runs on a loaded
        // list; an empty list would pass that check.
        Backend.waitFor(() -> texts(market.findViewById(R.id.recyclerView)).contains("招钢筋工10名"));
        List<String> shown = texts(market.findViewById(R.id.recyclerView));
        // The message prints the whole list, so a failure shows which unmatched recruits appeared.
        assertFalse(shown.toString(), shown.contains("急招木工班组"));
    }
}
