/*
 * Checks two entries of the home navigator row. Tapping 医疗服务 must start MedicalServiceActivity.
 * When that screen is built from the intent, it must list 昆明市第一人民医院体检中心. Tapping 劳务市场 must leave a
 * LabourFragment showing among MainActivity's fragments.
 */
package com.zallalia.bluecollar.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.labour.LabourFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页's navigator row: 医疗服务 opens the list of medical institutions, 劳务市场 switches to the 劳务 tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeNavigatorTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void medicalServiceOpensTheInstitutionsAndLabourMarketTheLabourTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.findViewById(R.id.fl_main_content);
        // withText finds the label, and the click goes to its parent view, the item that holds the
        // label.
        click((View) withText(home, "医疗服务").getParent());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The full class name is compared, so a screen with the same short name in another package
        // fails.
        assertEquals(MedicalServiceActivity.class.getName(), next.getComponent().getClassName());
        MedicalServiceActivity list = Robolectric.buildActivity(MedicalServiceActivity.class, next).setup().get();
        Backend.waitFor(() -> texts(list.findViewById(R.id.recyclerView)).contains("昆明市第一人民医院体检中心"));

        click((View) withText(home, "劳务市场").getParent());
        boolean labourShown = false;
        // Fragments of other tabs can sit in the manager in a hidden state. Only a LabourFragment
        // that is not hidden sets the flag, and |= keeps the flag true once it is set.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            labourShown |= f instanceof LabourFragment && !f.isHidden();
        }
        assertTrue(labourShown);
    }
}
