/*
 * Runs the same search steps on two screens: the project library, and the project list fragment of
 * the cost statistics screen. One seeded account is signed in. search waits for both seeded
 * projects before typing, so every later check starts from the full list, and the search is sent
 * by an Enter key event rather than a button. The cost test reads a card's figures by their
 * position relative to their labels.
 */
package com.zallalia.bluecollar.ui.manager;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.manager.group.CostStatisticsActivity;
import com.zallalia.bluecollar.ui.manager.group.ProjectLibraryActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zallalia.bluecollar.Screen.row;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 项目库 and 成本统计: a keyword searched leaves only the project it names; an empty keyword is refused. 成本统计 counts
 * a worker's piece records and a project's workers who worked.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectSearchTest {

    /**
     * The two seeded project names; each keyword used below appears only in the second, so a
     * working search leaves just that one.
     */
    private static final String P1 = "滇池花园二期住宅楼";
    private static final String P2 = "呈贡新区地铁配套道路";
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000191");
    }

    /** Waits for both projects in the list, then types the keyword into the search box and presses Enter. */
    private static void search(View page, String keyword) throws InterruptedException {
        View list = page.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(list).contains(P1) && texts(list).contains(P2));
        EditText box = page.findViewById(R.id.edit_search);
        box.setText(keyword);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static void showsOnlyP2(View page) throws InterruptedException {
        View list = page.findViewById(R.id.recyclerView);
        // Waits for the first project to drop out, then checks that the second is still there, so
        // an empty list cannot pass.
        Backend.waitFor(() -> !texts(list).contains(P1));
        assertTrue(texts(list).toString(), texts(list).contains(P2));
    }

    private static View projectLibrary() {
        return Robolectric.buildActivity(ProjectLibraryActivity.class).setup().get().getWindow().getDecorView();
    }

    private static View projectCosts() {
        // The project search lives on the first fragment the cost screen holds, so that fragment's
        // view is the page searched.
        return Robolectric.buildActivity(CostStatisticsActivity.class).setup().get()
                .getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void keywordLeavesOnlyTheMatchingProject() throws Exception {
        View library = projectLibrary();
        search(library, "呈贡");
        showsOnlyP2(library);

        View costs = projectCosts();
        search(costs, "地铁");
        showsOnlyP2(costs);
    }

    /** The figure shown above the label in the card (a list row) that shows the title. */
    private static String figure(View page, String title, String label) throws InterruptedException {
        Backend.waitFor(() -> texts(page).contains(title));
        List<String> shown = texts(row(page, title));
        // The figure is the text just before the label among the row's texts; if the label is
        // missing, indexOf gives -1 and get(-2) throws.
        return shown.get(shown.indexOf(label) - 1);
    }

    @Test
    public void costsCountPieceRecordsAndWorkersWhoWorked() throws Exception {
        View page = Robolectric.buildActivity(CostStatisticsActivity.class).setup().get().getWindow().getDecorView();
        assertEquals("0", figure(page, P1, "总上工人数(人)"));
        assertEquals("2", figure(page, "周强", "总计件数(笔)"));
    }

    @Test
    public void emptyKeywordIsRefused() throws Exception {
        for (View page : new View[]{projectLibrary(), projectCosts()}) {
            // The toast record is reset so the second screen's check cannot pass on the first
            // screen's toast.
            ShadowToast.reset();
            // A keyword of only spaces must count as empty.
            search(page, "  ");
            assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
            List<String> shown = texts(page.findViewById(R.id.recyclerView));
            assertTrue(shown.toString(), shown.contains(P1) && shown.contains(P2));
        }
    }
}
