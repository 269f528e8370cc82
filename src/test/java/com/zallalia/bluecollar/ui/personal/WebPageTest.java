/*
 * Signs in and checks two web screens. The first reads the URL its web view last loaded and
 * matches the start against the host and the wealth page path. The second opens the enterprise
 * list and starts the web screen from its manual-add button. It then saves an enterprise through
 * the model directly, in the page's place, and calls the page's JavaScript interface. The list
 * must show the saved enterprise only after that call.
 */
package com.zallalia.bluecollar.ui.personal;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cdsp.android.http.JsonCallback;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.ui.personal.datashare.EnterpriseListActivity;
import com.zallalia.bluecollar.ui.webview.BaseWebViewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zallalia.bluecollar.Screen.click;
import static com.zallalia.bluecollar.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend's web pages: 财富中心 loads its page, and a page that saves tells the app through its JavaScript
 * interface, so the list behind it shows the change.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.signIn("13800000181");
    }

    @Test
    public void wealthCentreLoadsItsPage() {
        WealthActivity screen = Robolectric.buildActivity(WealthActivity.class).setup().get();
        // Checked right after setup with no wait, so the page load is started while the screen is
        // created.
        String loaded = shadowOf((WebView) screen.findViewById(R.id.wb_content)).getLastLoadedUrl();
        // Only the part up to appId= is compared, which leaves the parameter values out.
        assertTrue(loaded, loaded.startsWith(HostConfig.getHost() + WealthActivity.WEALTH_URL + "?appId="));
    }

    @Test
    public void savingPageRefreshesTheListBehindIt() throws Exception {
        EnterpriseListActivity list = Robolectric.buildActivity(EnterpriseListActivity.class).setup().get();
        // The content root covers every view of the list screen, wherever the new row lands.
        View root = list.findViewById(android.R.id.content);
        click(list, R.id.tv_manually_add);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Built from the started intent, so its JavaScript interface belongs to this flow.
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, opened).setup().get();

        // what the page saves reaches the backend, then the page calls the app
        boolean[] saved = {false};
        // Saves e1 as the page would; the success flag ends the wait below, and errors are
        // ignored.
        PersonalModel.newInstance().saveHistoryEnterprise("e1", new JsonCallback<Object>(new TypeToken<Object>() { }) {
            @Override
            public void onSuccess(Object o) {
                saved[0] = true;
            }

            @Override
            protected void onError(int code, String msg) {
            }
        });
        Backend.waitFor(() -> saved[0]);
        // The enterprise is saved on the backend but not yet shown, so the refresh that follows
        // must come from the interface call.
        assertFalse(texts(root).contains("云南建工劳务有限公司"));
        ((BaseWebViewActivity.WebAppInterface) shadowOf((WebView) page.findViewById(R.id.wb_content))
                .getJavascriptInterface("app")).editSuccess();
        Backend.waitFor(() -> texts(root).contains("云南建工劳务有限公司"));
    }
}
