/*
 * Drives training sign-up from a course detail through picking a class, confirming the order and
 * reaching payment, then opens the order list. next() consumes the application's next started
 * intent, checks its target and builds that activity, so each step must start exactly one screen.
 * Pressing next with nothing picked is checked before any pick is made.
 */
package com.zallalia.bluecollar.ui.personal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.personal.edu.ConfirmOrderActivity;
import com.zallalia.bluecollar.ui.personal.edu.ExaminationDetailActivity;
import com.zallalia.bluecollar.ui.personal.edu.OrderPaymentActivity;
import com.zallalia.bluecollar.ui.personal.edu.TrainSignUpActivity;
import com.zallalia.bluecollar.util.widget.InputItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 教育培训: a class signed up for two places costs twice its price, and the order is listed under 我的订单 as unpaid;
 * going on with no class picked is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationOrderTest {

    @Rule
    public final Backend backend = new Backend();

    /**
     * Robolectric records activities started from any screen on the application, so one shadow
     * serves every step here.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000341");
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * If no activity was started the intent is null and getComponent throws, failing the test.
     */
    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void twoPlacesDoubleTheTotalAndTheOrderIsListedUnpaid() throws Exception {
        Intent detail = new Intent(app, ExaminationDetailActivity.class).putExtra("trainId", "tr1")
                .putExtra("trainTitle", "特种作业操作证（电工）");
        click(Robolectric.buildActivity(ExaminationDetailActivity.class, detail).setup().get(), R.id.btn_sign_up);
        TrainSignUpActivity signUp = next(TrainSignUpActivity.class);
        View types = signUp.findViewById(R.id.rv_train_type);
        Backend.waitFor(() -> texts(types).contains("低压电工"));
        click(signUp, R.id.btn_next_step);
        assertEquals("请选择培训项目", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returning null shows the refused step started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // withText gives the text view; climbing parents until the direct child of the
        // RecyclerView reaches the whole header row, which is what gets clicked.
        View header = withText(types, "低压电工");
        while (header.getParent() != types) {
            header = (View) header.getParent();
        }
        click(header);
        texts(types);
        // Picks the weekend class priced at 1200 per person.
        click(withText(types, "周末班：1200元/人"));
        click(signUp, R.id.btn_next_step);

        ConfirmOrderActivity confirm = next(ConfirmOrderActivity.class);
        TextView total = confirm.findViewById(R.id.tv_total_price);
        // With one place the total is 1200 × 1 = 1200.00; after the plus button two places give
        // 1200 × 2 = 2400.00.
        assertEquals("合计：1200.00元", total.getText().toString());
        texts(confirm.findViewById(R.id.rv_pick_train));
        click(confirm.findViewById(R.id.ib_plus_num));
        assertEquals("合计：2400.00元", total.getText().toString());
        ((InputItemView) confirm.findViewById(R.id.input_linkman)).setContent("王师傅");
        click(confirm, R.id.tv_confirm);
        // The order is created by a request, so peek, which does not consume, is polled before get
        // takes the intent.
        Backend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the new order number, expected to start with "SO".
        assertTrue(pay.getStringExtra("orderNo").startsWith("SO"));

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View list = orders.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(list).contains("2400.00元"));
        // The list's first two texts are the contact line, made of the contact name set above and
        // the signed-in phone, and the order type.
        assertEquals("[王师傅 13800000341, 技能培训]", texts(list).subList(0, 2).toString());
        ImageView status = list.findViewById(R.id.iv_order_status);
        // getCreatedFromResId tells which drawable resource the status icon was built from, here
        // the unpaid one.
        assertEquals(R.mipmap.ic_order_no_pay, shadowOf(status.getDrawable()).getCreatedFromResId());
    }
}
