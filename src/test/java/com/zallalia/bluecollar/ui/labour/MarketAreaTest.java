package com.zallalia.bluecollar.ui.labour;

import android.view.View;
import android.widget.PopupWindow;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.Screen;
import com.zallalia.bluecollar.data.cache.AreaCache;
import com.zallalia.bluecollar.data.info.AreaInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.common.AreaContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.AreaPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static com.zallalia.bluecollar.Screen.withText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Areas: a city picked in the recruit market narrows its list to the recruits of that city. */
@RunWith(RobolectricTestRunner.class)
public class MarketAreaTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        new AreaPresenter(new AreaContract.View() {
            public void showAreaList(PageInfo<AreaInfo> data) { }
            public void showProgress(String msg) { }
            public void hideProgress() { }
            public void showError(String msg) { }
        }, CommonModel.newInstance()).getAreaList();
        Backend.waitFor(() -> !AreaCache.getAreaList().isEmpty());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Taps the row of the area window showing this name. */
    private static void pick(View window, String name) {
        Screen.tap(window, name);
        texts(window);
    }

    @Test
    public void pickingACityListsOnlyItsRecruits() throws Exception {
        RecruitDatabaseActivity market = Robolectric.buildActivity(RecruitDatabaseActivity.class).setup().get();
        View list = market.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> texts(list).contains("曲靖招泥瓦工5名"));

        click(market, R.id.rb_pick_area);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = popup.getContentView();
        texts(window);
        pick(window, "云南");
        pick(window, "昆明");
        Backend.waitFor(() -> !texts(list).contains("曲靖招泥瓦工5名"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("招钢筋工10名") && shown.contains("急招木工班组"));
    }
}
