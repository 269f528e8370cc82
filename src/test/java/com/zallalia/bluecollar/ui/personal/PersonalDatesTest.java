/*
 * Signs in before each test, then checks that dates show in two lists. The message list must show
 * an entry whose text starts with a month/day and a line break. An order placed through the
 * confirm screen must appear in the order list, starting with today's date in yyyy.MM.dd form.
 * Both checks wait for their list to fill, since the rows arrive after setup.
 */
package com.zallalia.bluecollar.ui.personal;

import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.personal.edu.ConfirmOrderActivity;
import com.zallalia.bluecollar.ui.personal.edu.OrderPaymentActivity;
import com.zallalia.bluecollar.util.widget.InputItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.started;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertTrue;

/** Dates: 消息中心 shows the day each message was sent, 我的订单 the time each order was placed. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDatesTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800001601");
    }

    @Test
    public void messageShowsTheDaySent() throws Exception {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View list = messages.findViewById(R.id.recyclerView);
        // Waits for the 系统通知 entry first, so the assertion below does not read a list that is
        // still empty.
        Backend.waitFor(() -> texts(list).contains("系统通知"));
        List<String> shown = texts(list);
        // The expected day is fixed, unlike the order test, which derives today's date, so it has
        // to match the message data served for this user.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("06/01\n")));
    }

    @Test
    public void orderShowsTheDayPlaced() throws Exception {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class).setup().get();
        ((InputItemView) confirm.findViewById(R.id.input_linkman)).getContentText().setText("王师傅");
        click(confirm, R.id.tv_confirm);
        // The payment screen being started shows the order was created before the order list is
        // opened.
        started(OrderPaymentActivity.class);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View list = orders.findViewById(R.id.recyclerView);
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        // Any row may match, so other orders placed earlier by this user do not matter.
        Backend.waitFor(() -> texts(list).stream().anyMatch(t -> t.startsWith(today)));
    }
}
