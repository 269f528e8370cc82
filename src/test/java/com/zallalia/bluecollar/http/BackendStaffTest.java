/*
 * Checks the staff presenters against the Backend rule. One test signs in through the backend's
 * login endpoint and stores the token, then adds two staff members to groups g1 and g2 and counts
 * finished requests through hideProgress; only the g1 member may come back from the group list.
 * The other test adds a member with no stored token and expects one error and no dealResult. Views
 * records every callback of both contracts, so the tests wait on its fields instead of on timing.
 */
package com.zallalia.bluecollar.http;

import cdsp.android.util.SpUtils;

import com.google.gson.JsonParser;
import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.StaffListInfo;
import com.zallalia.bluecollar.data.info.WorkerInfo;
import com.zallalia.bluecollar.http.contract.manager.StaffAddContract;
import com.zallalia.bluecollar.http.contract.manager.StaffListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.StaffAddPresenter;
import com.zallalia.bluecollar.http.presenter.manager.StaffListPresenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The first commit's presenters through HttpUtils to the backend stand-in and back: a staff member added to a group is
 * listed for that group, and an add without a signed-in user is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendStaffTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * One recorder serves both presenters; finished counts hideProgress calls, one per ended
     * request.
     */
    static class Views implements StaffAddContract.View, StaffListContract.View {
        final List<String> errors = new ArrayList<>();
        final List<WorkerInfo> added = new ArrayList<>();
        PageInfo<StaffListInfo> list;
        int finished;

        @Override public void dealResult(WorkerInfo workerInfo) { added.add(workerInfo); }
        @Override public void showList(PageInfo<StaffListInfo> page) { list = page; }
        @Override public void showProgress(String msg) { }
        @Override public void hideProgress() { finished++; }
        @Override public void showError(String msg) { errors.add(msg); }
    }

    @Test
    public void addedStaffIsListedForItsGroup() throws Exception {
        backend.account("13800000001", "pass123");
        String login = backend.post("user/login.do", "loginName", "13800000001", "password", "pass123", "type", "1");
        // The token comes from result.token of the login reply; the second test shows that an add
        // without a stored token gets an error.
        SpUtils.putUserToken(new JsonParser().parse(login).getAsJsonObject()
                .getAsJsonObject("result").get("token").getAsString());
        Views view = new Views();
        StaffAddPresenter add = new StaffAddPresenter(view, ManagerModel.newInstance());
        add.addStaff(false, "", "13700000002", "李四", Collections.singletonList(3), "g1");
        add.addStaff(false, "", "13700000003", "王五", Collections.singletonList(3), "g2");
        // Each hideProgress adds one to finished, so 2 means both add replies have arrived.
        Backend.waitFor(() -> view.finished == 2);

        // Only group g1 is requested, so the member added to g2 must not appear and the list size
        // is 1.
        new StaffListPresenter(view, ManagerModel.newInstance()).getTeamWorkerList(null, "g1", 1, null, null);
        Backend.waitFor(() -> view.list != null);

        // the presenter tells of each save through showError
        assertEquals(java.util.Arrays.asList("保存成功", "保存成功"), view.errors);
        assertEquals(1, view.list.getList().size());
        assertEquals("李四", view.list.getList().get(0).getName());
        assertEquals("13700000002", view.list.getList().get(0).getMobile());
    }

    @Test
    public void addWithoutSignInIsRefused() throws Exception {
        Views view = new Views();
        new StaffAddPresenter(view, ManagerModel.newInstance())
                .addStaff(false, "", "13700000002", "李四", Collections.singletonList(3), "g1");
        // Waits for the single request to end, then checks that it produced an error and no added
        // worker.
        Backend.waitFor(() -> view.finished == 1);
        assertEquals(0, view.added.size());
        assertEquals(1, view.errors.size());
    }
}
