/*
 * Binds a SlidingTabLayout to a NoScrollViewPager, both found in the activity's layout. The given
 * fragments and titles are copied into a MyFragmentPagerAdapter built on the activity's support
 * fragment manager. The adapter is set on the pager before the tab layout is attached, so the tab
 * layout binds to a pager that already has its pages.
 */
package com.zallalia.bluecollar.util;

import android.support.v4.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.MyFragmentPagerAdapter;
import com.zallalia.bluecollar.util.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CommonTabUtil {

    private BaseActivity context;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitle = new ArrayList<>();

    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;

    public CommonTabUtil(BaseActivity context, List<Fragment> fragments, List<String> tabTitle) {
        this.context = context;
        tabLayout = (SlidingTabLayout) context.findViewById(R.id.tabLayout);
        viewPager = (NoScrollViewPager) context.findViewById(R.id.viewPager);

        // The caller's lists are copied, so changing them later does not alter the adapter's
        // pages.
        this.fragments.addAll(fragments);
        this.tabTitle.addAll(tabTitle);

        setViewPager();
    }

    private void setViewPager() {
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(context.getSupportFragmentManager(), fragments, tabTitle);
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    public void setViewPagerLimit(int limit) {
        // Keeps limit pages on each side of the current page alive instead of recreating them.
        viewPager.setOffscreenPageLimit(limit);
    }


}
