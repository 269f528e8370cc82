/*
 * Hosts four tabbed pages in a ViewPager: two EducationChildFragment lists created with types 1
 * and 2, and two TrainExaminationFragment pages created with 1 and 2. An optional "currentItem"
 * intent extra picks the starting tab, and the search bar opens EducationSearchActivity.
 */
package com.zallalia.bluecollar.ui.personal.edu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EducationActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are matched to fragments by position, so this order must follow the add order in
     * setViewPager.
     */
    private List<String> tabTitle = new ArrayList<>(Arrays.asList(
            "政策法规", "在线学习", "培训考试", "远程教育"
    ));
    /**
     * -1 means the caller asked for no tab, and the pager stays on its first page.
     */
    private int mCurrentItem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
    }

    @Override
    protected void initUI() {
        mCurrentItem = getIntent().getIntExtra("currentItem", -1);
        setViewPager();
    }

    private void setViewPager() {
        fragments.add(EducationChildFragment.newInstance(1));
        fragments.add(EducationChildFragment.newInstance(2));
        fragments.add(TrainExaminationFragment.newInstance(1));
        fragments.add(TrainExaminationFragment.newInstance(2));
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitle));
        tabLayout.setViewPager(viewPager);
        // A limit of 3 on each side keeps all four pages alive, so switching tabs does not rebuild
        // their lists.
        viewPager.setOffscreenPageLimit(3);
        // Only a position actually passed in the intent changes the page; without the extra the
        // default -1 skips this.
        if (mCurrentItem != -1) {
            viewPager.setCurrentItem(mCurrentItem);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.ll_edit_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_edit_search:
                startActivity(new Intent(this, EducationSearchActivity.class));
                break;
        }
    }
}
