/*
 * Shows a three-page welcome pager of images, with three indicator dots that follow the selected
 * page, and starts MainActivity when the pager adapter reports a click. initUI finds the views,
 * builds the adapter from the image list, registers this activity as the page-change listener and
 * looks up the dot views. onPageSelected indexes the dot array, so initDots has to run before any
 * page change arrives.
 */
package com.zallalia.bluecollar.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.presenter.personal.CheckLoginPresenter;
import com.zallalia.bluecollar.ui.MainActivity;
import com.zallalia.bluecollar.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    ViewPager vpWelcome;
    LinearLayout llVpDot;

    private WelcomePagerAdapter adapter;
    private CheckLoginPresenter mCheckPresenter;
    /**
     * Dot i stands for page i. A selected page with no matching dot index leaves every dot
     * unfocused.
     */
    private int[] mImageDotIds = {R.id.ib_dot_one, R.id.ib_dot_two, R.id.ib_dot_there};
    private ImageView[] mImageDots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initUI() {
        vpWelcome = (ViewPager) findViewById(R.id.vp_wellcome);
        llVpDot = (LinearLayout) findViewById(R.id.ll_vp_dot);


        // Three images, the same count as the dot ids, so each page has a dot.
        List<Integer> data = new ArrayList<>();
        data.add(R.mipmap.iv_wellcome1);
        data.add(R.mipmap.iv_wellcome2);
        data.add(R.mipmap.iv_wellcome3);
        adapter = new WelcomePagerAdapter(this, data);
        vpWelcome.setAdapter(adapter);
        // Of the three page-change callbacks, only onPageSelected does any work.
        vpWelcome.setOnPageChangeListener(this);
        initDots();

        adapter.setOnItemClickListener(new WelcomePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener() {

                // The adapter decides when this fires. The welcome screen is not finished here.
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化指示点
     */
    private void initDots() {
        // The dot views are looked up in id order, so array position i matches page i.
        mImageDots = new ImageView[mImageDotIds.length];
        for (int i = 0; i < mImageDotIds.length; i++) {
            mImageDots[i] = (ImageView) findViewById(mImageDotIds[i]);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pager's child views and drops the pager and adapter references when the
        // activity is destroyed.
        if (vpWelcome != null) vpWelcome.removeAllViews();
        vpWelcome = null;
        if (adapter != null) adapter = null;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting page 1 gives the second dot the focused image and gives dots 0 and 2
        // the plain image.
        for (int i = 0; i < mImageDotIds.length; i++) {
            if (position == i) {
                mImageDots[i].setImageResource(R.mipmap.ic_page_indicator_focused);
            } else {
                mImageDots[i].setImageResource(R.mipmap.ic_page_indicator);
            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
