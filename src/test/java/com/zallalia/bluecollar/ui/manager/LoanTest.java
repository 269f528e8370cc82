/*
 * Drives the manager's loan screens under Robolectric against the Backend rule, signed in as one
 * seeded account. Each status tab's list is found by the status argument its fragment was built
 * with, the rows are awaited, and the test checks which names each tab shows. It then taps a row
 * of the uncleared tab, builds the details screen from the intent that tap started, and checks the
 * loan view and then the repayment view.
 */
package com.zallalia.bluecollar.ui.manager;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.manager.group.loan.ManagerLoanActivity;
import com.zallalia.bluecollar.ui.manager.group.loan.ManagerLoanDetailsActivity;
import com.zallalia.bluecollar.ui.manager.group.loan.ManagerLoanListFragment;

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
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Loans: 全部 lists every worker's loans, 未结清 and 已结清 only theirs; a worker's loans and repayments show their dates. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest {

    @Rule
    public final Backend backend = new Backend();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend.signIn("13800001401");
    }

    /**
     * All three tabs are the same fragment class, so the "status" argument is the only thing that
     * tells them apart; this returns the RecyclerView of the one whose argument matches, and fails
     * the test when no fragment has it.
     */
    private static View tab(ManagerLoanActivity loans, int status) {
        for (Fragment f : loans.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManagerLoanListFragment && f.getArguments().getInt("status") == status) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no tab " + status);
    }

    @Test
    public void eachTabListsItsLoansAndTheDetailsShowTheirDates() throws Exception {
        ManagerLoanActivity loans = Robolectric.buildActivity(ManagerLoanActivity.class).setup().get();
        View all = tab(loans, ManagerLoanListFragment.LOAN_TYPE_TOTAL);
        View uncleared = tab(loans, ManagerLoanListFragment.LOAN_TYPE_UNCLEARED);
        View cleared = tab(loans, ManagerLoanListFragment.LOAN_TYPE_ALREADY_CLEAR);
        // The tabs load on their own, so the wait covers one name in each tab before the absence
        // checks run; checking absence earlier could pass only because a list was still empty.
        Backend.waitFor(() -> texts(all).contains("李四") && texts(uncleared).contains("张三")
                && texts(cleared).contains("李四"));
        assertTrue(texts(all).contains("张三"));
        assertFalse(texts(uncleared).contains("李四"));
        assertFalse(texts(cleared).contains("张三"));

        // The row is the parent of the name's text view, and the tap goes to that row.
        click((View) withText(uncleared, "张三").getParent());
        ManagerLoanDetailsActivity details = Robolectric.buildActivity(ManagerLoanDetailsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View page = details.getWindow().getDecorView();
        Backend.waitFor(() -> texts(page).contains("2024.04.10")
                && "3000".equals(texts(details.findViewById(R.id.tv_amount_all)).get(0)));
        click(details, R.id.rb_repayment);
        Backend.waitFor(() -> texts(page).contains("2024.05.10"));
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains("还款 1000元"));
    }
}
