/*
 * Checks the home banner. The test builds MainActivity, waits until the banner's pager has more
 * than one page and taps every page. Each intent started by those taps is reduced to its short
 * class name and its extras. The joined text must contain the advert screen, a web address and a
 * backend path.
 */
package com.zallalia.bluecollar.ui.home;

import android.content.Intent;
import android.view.ViewGroup;

import com.zallalia.bluecollar.Backend;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zallalia.bluecollar.Screen.click;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页: tapping the banners opens their links, a web address in the advert page and a path as a backend page. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Rule
    public final Backend backend = new Backend();

    @Test
    public void bannersOpenTheirLinks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starts recorded while MainActivity launched are cleared here, so the queue read below
        // holds only the starts caused by the banner taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ViewGroup banner = main.findViewById(R.id.convenientBanner);
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        // Waiting for at least two pages leaves room for both kinds of link, a web address and a
        // path, before the pages are tapped.
        Backend.waitFor(() -> pages.getChildCount() > 1);
        for (int i = 0; i < pages.getChildCount(); i++) {
            click(pages.getChildAt(i));
        }
        StringBuilder opened = new StringBuilder();
        // The loop drains the application's queue of started intents until getNextStartedActivity
        // returns null. Each line is the short class name followed by the Bundle's toString of the
        // extras, so a link passed as an extra shows up as plain text.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened.append(next.getComponent().getShortClassName()).append(next.getExtras()).append('\n');
        }
        String all = opened.toString();
        // The collected text is the failure message, so a miss prints every screen that opened
        // along with its extras.
        assertTrue(all, all.contains("HomeAdvertiseActivity") && all.contains("http://www.example.com/news/wage-rules.html")
                && all.contains("information/informationDetail.do"));
    }
}
