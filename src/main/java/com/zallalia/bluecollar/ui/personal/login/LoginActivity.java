/*
 * Hosts password login and SMS-code login as two tabs of a ViewPager under a SlidingTabLayout, and
 * keeps their account fields in step. Each fragment posts a LoginInputEvent when its account text
 * changes. onEvent, registered on EventBus in initData and unregistered in onDestroy, copies that
 * value into the other fragment. The loginIntentSrc extra is read once and forwarded to both
 * fragments and to the register screen.
 */
package com.zallalia.bluecollar.ui.personal.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.LoginInputEvent;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Index 0 holds the password fragment and index 1 the verify fragment, in the same order as
     * tabTitle; onEvent casts by these positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitle = new ArrayList<>(Arrays.asList("密码登录", "验证码登录"));

    private String mIntentSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tab_view_pager);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the fragments' scroll views
        // can bring lower fields into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("登录");
        // Must be read before setViewPager, because both fragments capture it in their arguments
        // when they are created.
        mIntentSrc = getIntent().getStringExtra("loginIntentSrc");
        setViewPager();
        tvRight.setText("注册");
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInputEvent event) {
        // Type 1 comes from the verify fragment and fills the password fragment. Any other type,
        // which the password fragment sends as 2, fills the verify fragment. A failed cast or a
        // list with too few entries is caught and only logged.
        try {
            LoginByPasswordFragment loginByPasswordFragment = (LoginByPasswordFragment) fragments.get(0);
            LoginByVerifyFragment loginByVerifyFragment = (LoginByVerifyFragment) fragments.get(1);
            if (event.type == 1) {
                loginByPasswordFragment.setAccount(event.value);
            } else {
                loginByVerifyFragment.setAccount(event.value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setViewPager() {
        fragments.add(LoginByPasswordFragment.newInstance(mIntentSrc));
        fragments.add(LoginByVerifyFragment.newInstance(mIntentSrc));
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitle));
        tabLayout.setViewPager(viewPager);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Passes the caller's source on under the same extra key.
                intent.putExtra("loginIntentSrc", mIntentSrc);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, balancing the register call in initData so EventBus
        // keeps no reference to the finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
