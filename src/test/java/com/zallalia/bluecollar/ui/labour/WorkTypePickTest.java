/*
 * Checks SelectWorkTypeActivity. The right-hand list must show a type of each trade as the
 * construction site, service trade and production plant tabs are tapped. After 钢筋工 is picked and
 * the confirm view is tapped, the result must carry that type's name and id.
 */
package com.zallalia.bluecollar.ui.labour;

import android.content.Intent;
import android.view.View;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Work types: the 工种 picker lists the types of each of its three trades and hands back the one picked. */
@RunWith(RobolectricTestRunner.class)
public class WorkTypePickTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void eachTradeListsItsTypesAndThePickComesBack() throws Exception {
        SelectWorkTypeActivity picker = Robolectric.buildActivity(SelectWorkTypeActivity.class).setup().get();
        View types = picker.findViewById(R.id.rv_right);
        // The construction-site types are expected on opening, before any tab is tapped.
        Backend.waitFor(() -> texts(types).contains("钢筋工"));
        click(picker, R.id.tv_service_trade);
        Backend.waitFor(() -> texts(types).contains("保洁员"));
        click(picker, R.id.tv_production_plant);
        Backend.waitFor(() -> texts(types).contains("焊工"));

        // Going back to the construction-site tab brings 钢筋工 into the list again, so that it can
        // be picked.
        click(picker, R.id.tv_construction_site);
        Backend.waitFor(() -> texts(types).contains("钢筋工"));
        // The click goes to the parent of the label, the row that holds it.
        click((View) withText(types, "钢筋工").getParent());
        click(picker, R.id.tv_right);
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("钢筋工", picked.getStringExtra("checkWorkTypesNames"));
        // getIntExtra falls back to 0, so a missing id fails against the expected 1.
        assertEquals(1, picked.getIntExtra("checkWorkTypes", 0));
    }
}
