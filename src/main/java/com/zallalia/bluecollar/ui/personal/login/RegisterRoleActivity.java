/*
 * Shows a two-tab screen, personal and company, each tab backed by a registration fragment. initUI
 * reads the login source from the intent and builds the pager. Both fragments get one shared
 * argument bundle holding the source, type 1 and, when present, the SMS code and mobile from
 * login. The back key is ignored on this screen.
 */
package com.zallalia.bluecollar.ui.personal.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 注册选择个人/企业
 */
public class RegisterRoleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    private List<String> tabTitle;
    private String mIntentSrc;


    public RegisterRoleActivity() {
        fragments = new ArrayList<>();
        // Tab titles are matched to fragments by index, so this order must follow the add order in
        // setViewPager.
        tabTitle = new ArrayList<String>(Arrays.asList("我是个人", "我是企业"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tab_view_pager);
    }

    @Override
    protected void initUI() {
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("请选择您的身份");
        // Read before setViewPager, which copies it into the fragment arguments.
        mIntentSrc=getIntent().getStringExtra("loginIntentSrc");
        setViewPager();
    }

    @Override
    protected void initData() {

    }

    private void setViewPager(){
        // The intent keys here differ from the argument keys the fragments read; values are moved
        // across under the "...ToComplete" names.
        String mSmsCode = getIntent().getStringExtra("SmsCodeFromLogin");
        String mMobile  = getIntent().getStringExtra("MobileFromLogin");
        RegisterPersonalFragment registerPersonalFragment = new RegisterPersonalFragment();
        RegisterCompanyFragment registerCompanyFragment = new RegisterCompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loginIntentSrc",mIntentSrc);
        bundle.putInt("Type",1);
        // Both values are forwarded only when both are non-empty. Then the personal fragment
        // completes the profile instead of registering a role.
        if (!TextUtils.isEmpty(mSmsCode) && !TextUtils.isEmpty(mMobile)) {
            bundle.putString("SmsCodeToComplete", mSmsCode);
            bundle.putString("MobileToComplete", mMobile);
        }
        registerPersonalFragment.setArguments(bundle);
        // The same Bundle instance becomes the arguments of both fragments.
        registerCompanyFragment.setArguments(bundle);
        fragments.add(registerPersonalFragment);
        fragments.add(registerCompanyFragment);
        // Tabs get their titles from tabTitle and their pages from fragments, in list order.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitle));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // Returning without calling super ignores the back key, so the screen cannot be left that
        // way.
        return;
    }

}
