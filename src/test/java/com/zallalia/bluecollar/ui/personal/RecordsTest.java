/*
 * Checks records written through the backend, seen from the publisher's side and from the worker's
 * side, and checks the status of a new order. The shared page helper builds any screen, optionally
 * from a started intent, and waits until its window shows a given text. It returns the window's
 * root view so later lookups can search the whole window. Each test signs in as its own user
 * first. The order test creates its order through the presenter directly instead of through a
 * screen.
 */
package com.zallalia.bluecollar.ui.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.entity.OrderEntity;
import com.zallalia.bluecollar.data.info.ConfirmOrderSuccessInfo;
import com.zallalia.bluecollar.http.contract.personal.ConfirmOrderContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.ConfirmOrderPresenter;
import com.zallalia.bluecollar.ui.personal.collect.CollectActivity;
import com.zallalia.bluecollar.ui.personal.recruit.ReceiveResumeWorkerActivity;
import com.zallalia.bluecollar.ui.personal.recruit.RecruitRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的: records the backend's own web pages write (a resume delivered to a recruit, collections) show to the
 * publisher and the worker; a new order shows as unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Rule
    public final Backend backend = new Backend();

    private static View page(Class<? extends android.app.Activity> screen, Intent intent, String shown)
            throws InterruptedException {
        // Uses the decor view so that texts anywhere in the window, tabs included, are searched; a
        // null intent builds the screen with a default one.
        View page = Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
        Backend.waitFor(() -> texts(page).contains(shown));
        return page;
    }

    @Test
    public void publisherReceivesTheDeliveredResume() throws Exception {
        backend.signIn("13900000008");
        View records = page(RecruitRecordActivity.class, null, "急招木工班组");
        View row = withText(records, "急招木工班组");
        // Climbs from the title text to the first ancestor holding a receive button, which is
        // taken as the record's row; the loop assumes such an ancestor exists.
        while (row.findViewById(R.id.tv_receive) == null) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.tv_receive));
        // The resume screen is built from the very intent the tap started, so the extras that tap
        // passed are the ones used.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        List<String> resumes = texts(page(ReceiveResumeWorkerActivity.class, open, "张三"));
        assertTrue(resumes.toString(), resumes.contains("钢筋工、木工都能干") && resumes.contains("2024-06-03"));
    }

    @Test
    public void workerSeesItsDeliveryAndCollections() throws Exception {
        backend.signIn("13900000001");
        // User type and role are both saved before either record screen is built.
        UserInfoCache.saveUserType(1);
        UserInfoCache.saveUserRole(15);
        page(DeliverRecordActivity.class, null, "急招木工班组");
        View collected = page(CollectActivity.class, null, "招钢筋工10名");
        // each tab loads its own list
        Backend.waitFor(() -> texts(collected).containsAll(Arrays.asList("持证电工找长期活", "张记钢筋班组", "住宅楼主体钢筋分包")));
    }

    @Test
    public void newOrderIsUnpaid() throws Exception {
        backend.signIn("13800000181");
        // An array, so that the anonymous view can set it; only handleResult sets it, so an error
        // never ends the wait below.
        boolean[] done = {false};
        // Progress and errors are ignored; only success is recorded.
        ConfirmOrderContract.View view = new ConfirmOrderContract.View() {
            @Override public void handleResult(ConfirmOrderSuccessInfo info) { done[0] = true; }
            @Override public void showProgress(String msg) { }
            @Override public void hideProgress() { }
            @Override public void showError(String msg) { }
        };
        // Orders one of item g11; the order list below is then waited on for 1200元, which matches
        // the last argument.
        new ConfirmOrderPresenter(view, PersonalModel.newInstance()).confirmOrder(
                Collections.singletonList(new OrderEntity().setId("g11").setNum(1)), "王五", "13800000181", "1200");
        Backend.waitFor(() -> done[0]);

        View orders = page(MyOrderActivity.class, null, "1200元");
        ImageView status = orders.findViewById(R.id.iv_order_status);
        // Compares the resource the status image was created from; the first iv_order_status found
        // in the window is expected to belong to this order.
        assertEquals(R.mipmap.ic_order_no_pay, shadowOf(status.getDrawable()).getCreatedFromResId());
    }
}
