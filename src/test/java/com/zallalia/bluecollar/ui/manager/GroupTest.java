/*
 * Checks adding groups to project p1, refusing a nameless group, and sending a group out and back
 * in, through the presenters alone with no screen. Views stands in for the three presenter views
 * and records what they report: the add result, the page of groups, leaves, hideProgress calls and
 * error messages. The groupsOfP1 helpers ask the group library presenter for p1's groups and turn
 * the page into names. Each test then checks the server's state after its change.
 */
package com.zallalia.bluecollar.ui.manager;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GGroupAddContract;
import com.zallalia.bluecollar.http.contract.manager.GGroupLibraryContract;
import com.zallalia.bluecollar.http.contract.manager.GroupAssingContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.GGroupAddPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GGroupLibraryPresenter;
import com.zallalia.bluecollar.http.presenter.manager.GroupAssignPresenter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Teams: a group added to a project (as the add-group screen sends it) is listed among the project's groups; a group
 * without a name is refused with the server's message and not listed; a group that left and is entered again (进场)
 * is listed in scene.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * added is also what the enter-again test waits on after assignGroup, so a Views used for that
     * wait must not have had dealResult called earlier.
     */
    static class Views implements GGroupAddContract.View, GGroupLibraryContract.View, GroupAssingContract.View {
        final List<String> errors = new ArrayList<>();
        boolean added;
        /**
         * finished counts hideProgress calls, which tests use to tell a request ended even when it
         * reported an error.
         */
        int finished;
        int left;
        /**
         * Last page delivered by showList; null until a library request succeeds.
         */
        PageInfo<GGroupLibraryInfo> list;

        @Override public void dealResult() { added = true; }
        @Override public void showList(PageInfo<GGroupLibraryInfo> page) { list = page; }
        @Override public void leaveSuccess(int position) { left++; }
        @Override public void showProgress(String msg) { }
        @Override public void hideProgress() { finished++; }
        @Override public void showError(String msg) { errors.add(msg); }
    }

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000151");
    }

    /** The signed-in leader adds a group to the project, as the add-group screen sends it. */
    static void addGroup(String projId, String monitor, String name, String... workers) throws InterruptedException {
        Views added = new Views();
        new GGroupAddPresenter(added, ManagerModel.newInstance())
                .addGroup(projId, monitor, name, 1, new ArrayList<>(Arrays.asList(workers)));
        Backend.waitFor(() -> added.added);
    }

    private List<String> groupsOfP1(Views view) throws InterruptedException {
        new GGroupLibraryPresenter(view, ManagerModel.newInstance()).getGGroupLibrary(1, null, null, "p1", null);
        // Both callers pass a Views whose add request already called hideProgress once, so
        // finished reaching 2 means the library request ended too; on an error list stays null and
        // the next assert prints the errors.
        Backend.waitFor(() -> view.list != null || view.finished > 1);
        assertTrue(view.errors.toString(), view.list != null);
        return names(view);
    }

    /** The names of p1's groups with this status (0 in scene, 1 left). */
    private List<String> groupsOfP1(Views view, int status) throws InterruptedException {
        // Cleared so a page left from an earlier query cannot satisfy the wait.
        view.list = null;
        new GGroupLibraryPresenter(view, ManagerModel.newInstance()).getGGroupLibrary(1, status, null, "p1", null);
        Backend.waitFor(() -> view.list != null);
        return names(view);
    }

    private static List<String> names(Views view) {
        List<String> names = new ArrayList<>();
        for (GGroupLibraryInfo g : view.list.getList()) {
            names.add(g.getName());
        }
        return names;
    }

    @Test
    public void addedGroupIsListedForItsProject() throws Exception {
        Views view = new Views();
        new GGroupAddPresenter(view, ManagerModel.newInstance())
                .addGroup("p1", "13900000001", "木工二班", 1, new ArrayList<>(Collections.singletonList("13900000002")));
        // finished reaching 1 means the add request ended; added then tells whether it succeeded.
        Backend.waitFor(() -> view.finished == 1);
        assertTrue(view.errors.toString(), view.added);
        assertTrue(groupsOfP1(view).contains("木工二班"));
    }

    @Test
    public void groupWithoutNameIsRefused() throws Exception {
        Views view = new Views();
        new GGroupAddPresenter(view, ManagerModel.newInstance())
                .addGroup("p1", "13900000001", "", 1, new ArrayList<String>());
        Backend.waitFor(() -> view.finished == 1);
        // The server's message reaches showError exactly once and unchanged.
        assertEquals(Collections.singletonList("请填写班组名称"), view.errors);
        // p1 still holds only its existing group 钢筋一班.
        assertEquals(Collections.singletonList("钢筋一班"), groupsOfP1(view));
    }

    @Test
    public void groupEnteredAgainIsInScene() throws Exception {
        Views view = new Views();
        // Position 0 is only handed back through leaveSuccess; gp1 is the group that leaves.
        new GGroupLibraryPresenter(view, ManagerModel.newInstance()).leaveGroup(0, "gp1");
        Backend.waitFor(() -> view.left == 1);
        // Status 1 lists groups that left, now 钢筋一班.
        assertEquals(Collections.singletonList("钢筋一班"), groupsOfP1(view, 1));

        // Assigning gp1 to p1 again is the 进场 step.
        new GroupAssignPresenter(view, ManagerModel.newInstance()).assignGroup("p1", Collections.singletonList("gp1"));
        Backend.waitFor(() -> view.added);
        assertEquals(Collections.singletonList("钢筋一班"), groupsOfP1(view, 0));
        // The group is no longer listed as left.
        assertTrue(groupsOfP1(view, 1).isEmpty());
    }
}
