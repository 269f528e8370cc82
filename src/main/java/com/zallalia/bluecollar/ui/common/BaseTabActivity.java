/*
 * Base screen that shows subclass-supplied fragments under a SlidingTabLayout, with a back button
 * and optional unread badges on tabs. initData runs in a fixed order: the subclass fills fragments
 * and then tabTitle, and then setViewPager builds the adapter from those lists and links the tabs
 * to the pager. A badge needs initMessageView on a tab position first, which stores that tab's
 * MsgView for showMessageView.
 */
package com.zallalia.bluecollar.ui.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.MyFragmentPagerAdapter;
import com.zallalia.bluecollar.util.widget.NoScrollViewPager;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_right)
    protected TextView tvRight;
    @BindView(R.id.viewPager)
    protected NoScrollViewPager viewPager;
    @BindView(R.id.tabLayout)
    protected SlidingTabLayout tabLayout;
    @BindView(R.id.bt_floating_loan)
    protected Button btFloatingLoan;
    @BindView(R.id.bt_floating_repayment)
    protected Button btFloatingRepayment;

    protected ArrayList<Fragment> fragments = new ArrayList<>();
    protected List<String> tabTitle = new ArrayList<>();
    protected MyFragmentPagerAdapter fragmentPagerAdapter;
    protected MsgView msgView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass shares this layout, which holds the tab, pager and floating-button views
        // bound above.
        setContentView(R.layout.layout_common_viewpager);
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initData() {
        // 初始化碎片
        initFragment();
        // 设置碎片标题
        initFragmentTitle();
        // 设置viewPager
        setViewPager();
    }

    /**
     * 初始化碎片
     */
    protected abstract void initFragment();

    /**
     * 初始化碎片标题
     */
    protected abstract void initFragmentTitle();

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 设置viewPager
     */
    protected void setViewPager() {
        // The adapter takes the fragments and tabTitle lists as initFragment and initFragmentTitle
        // left them, so both need one entry per tab. tabLayout.setViewPager comes after setAdapter
        // because the tabs are built from the pager's adapter.
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitle);
        viewPager.setAdapter(fragmentPagerAdapter);
        tabLayout.setViewPager(viewPager);

    }

    /**
     * 显示红点
     */
    public void showMessageView(int messageNum) {
        // msgView is null until initMessageView runs, and until then this call does nothing; only
        // the badge of the tab initialized most recently is updated.
        if (msgView != null) {
            UnreadMsgUtils.show(msgView, messageNum);
        }
    }

    /**
     * 隐藏未读
     */
    public void hideMessageView(int position) {
        // Hides the badge by tab position directly, so it works without initMessageView.
        tabLayout.hideMsg(position);
    }

    /**
     * 初始化redPoint
     */
    public void initMessageView(int position) {
        msgView = tabLayout.getMsgView(position);
        // Assumes the badge sits in a RelativeLayout; it is pinned to the tab title's right edge,
        // reaching 10 dp past it and set 4 dp down.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.tv_tab_title);
        layoutParams.rightMargin = DensityUtil.dp2px(-10f);
        layoutParams.topMargin = DensityUtil.dp2px(4f);
    }
}
