/*
 * Signs in, opens the wage screen for a fixed project and group, and fires the clickable span in
 * the empty-list tip to load rows. It then types into the first row's two wage fields and a second
 * row's field, polls the backend's findWages endpoint until all three amounts are stored, and
 * opens a fresh screen to check the first row reads each value back in its own field.
 */
package com.zallalia.bluecollar.ui.personal;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.personal.datashare.WageInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;

/** 数据共享 → 工资发放信息: a row's 应发 and 实发 edits are saved each in its own column. */
@RunWith(RobolectricTestRunner.class)
public class DataShareWageTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000181");
    }

    private static WageInfoActivity open() {
        // The project and group ids match those queried in saved(), so the screen and the server
        // check read the same records.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WageInfoActivity.class)
                .putExtra(WageInfoActivity.PROJECT_ID, "p1").putExtra(WageInfoActivity.GROUP_ID, "gp1")
                .putExtra(WageInfoActivity.GROUP_NAME, "钢筋一班");
        return Robolectric.buildActivity(WageInfoActivity.class, intent).setup().get();
    }

    private static String field(WageInfoActivity screen, int id) {
        // findViewById on the RecyclerView returns the first matching descendant, which is the
        // first row's field.
        return ((TextView) screen.findViewById(R.id.recyclerView).findViewById(id)).getText().toString();
    }

    private String saved() {
        // Turns the checked exception into an unchecked one so saved() can sit inside the waitFor
        // conditions.
        try {
            return backend.post("share/group/findWages.do", "projId", "p1", "groupId", "gp1");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void rowEditsAreReadBackInTheirOwnColumns() throws Exception {
        WageInfoActivity screen = open();
        TextView tips = screen.findViewById(R.id.tv_empty_tips);
        // The list starts empty, so rows only arrive after the tip's first ClickableSpan is
        // invoked directly rather than by a touch.
        Backend.waitFor(() -> tips.isShown());
        Spanned tip = (Spanned) tips.getText();
        tip.getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tips);
        View rows = screen.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(rows).contains("张三") && texts(rows).contains("李四"));

        ((EditText) rows.findViewById(R.id.et_appoint_wage)).setText("5100");
        ((EditText) rows.findViewById(R.id.et_real_wage)).setText("4800");
        // A second row's edit right after the first keeps the first one's save.
        ((EditText) ((ViewGroup) rows).getChildAt(1).findViewById(R.id.et_appoint_wage)).setText("5200");

        // Amounts come back with two decimals, so typed "5100" is expected as "5100.00"; each poll
        // queries the server again, so the wait ends only once all three saves have arrived.
        Backend.waitFor(() -> saved().contains("4800.00") && saved().contains("5100.00") && saved().contains("5200.00"));

        // A new activity reads from the server rather than from the edited views, so this checks
        // what was stored.
        WageInfoActivity again = open();
        Backend.waitFor(() -> texts(again.findViewById(R.id.recyclerView)).contains("张三"));
        assertEquals("5100.00", field(again, R.id.et_appoint_wage));
        assertEquals("4800.00", field(again, R.id.et_real_wage));
    }
}
