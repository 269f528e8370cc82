/*
 * Tab screen that sets its title and supplies four tabs, each a CollectChildFragment built with a
 * type code; titles and fragments are listed in matching order, one fragment per title.
 */
package com.zallalia.bluecollar.ui.personal.collect;

import com.zallalia.bluecollar.ui.common.BaseTabActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 收藏
 */
public class CollectActivity extends BaseTabActivity {
    @Override
    protected void initUI() {
        tvTitle.setText("收藏");
    }

    @Override
    protected void initFragmentTitle() {
        tabTitle = new ArrayList<>(Arrays.asList("招聘", "班组", "项目", "简历"));
    }

    @Override
    protected void initFragment() {
        fragments.add(CollectChildFragment.newInstance(24));
        fragments.add(CollectChildFragment.newInstance(26));
        fragments.add(CollectChildFragment.newInstance(27));
        fragments.add(CollectChildFragment.newInstance(25));
    }

    @Override
    protected void setViewPager() {
        super.setViewPager();
        // With four pages, a limit of 3 keeps every other page alive, so switching tabs does not
        // rebuild a list.
        viewPager.setOffscreenPageLimit(3);
    }
}
