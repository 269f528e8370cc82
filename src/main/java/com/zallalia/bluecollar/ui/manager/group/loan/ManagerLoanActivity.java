/*
 * Tabbed screen showing all, uncleared and cleared loans, each in its own list fragment. It also
 * offers a search entry and a button that adds a loan through a web page. The three titles and the
 * three fragments are matched by position, so their orders must stay in step.
 */
package com.zallalia.bluecollar.ui.manager.group.loan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseTabActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 项目经理-->借支 页面
 */
public class ManagerLoanActivity extends BaseTabActivity {

    @Override
    protected void initUI() {
        tvTitle.setText("借支");
        btFloatingLoan.setVisibility(View.VISIBLE);
        Drawable searchIcon = ContextCompat.getDrawable(getBaseContext(), R.mipmap.ic_area_search);
        // setCompoundDrawables draws nothing without bounds, so the icon's own size is applied
        // first.
        searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
        tvRight.setCompoundDrawables(null, null, searchIcon, null);
        // A limit of 2 with three pages keeps every tab's fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initFragmentTitle() {
        tabTitle = new ArrayList<>(Arrays.asList("全部", "未结清", "已结清"));
    }

    @Override
    protected void initFragment() {
        fragments.add(ManagerLoanListFragment.newInstance(ManagerLoanListFragment.LOAN_TYPE_TOTAL));
        fragments.add(ManagerLoanListFragment.newInstance(ManagerLoanListFragment.LOAN_TYPE_UNCLEARED));
        fragments.add(ManagerLoanListFragment.newInstance(ManagerLoanListFragment.LOAN_TYPE_ALREADY_CLEAR));
    }

    @OnClick({R.id.tv_right, R.id.bt_floating_loan})
    @Override
    public void onViewClicked(View view) {
        // The base class handles the click first. The switch below acts only on these two ids.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(ManagerLoanActivity.this, ManagerLoanSearchActivity.class));
                break;
            case R.id.bt_floating_loan:
                ViewH5DetailUtil.detailOfH5WithHost2(ManagerLoanActivity.this, "advances/saveOrAddAdvances.do",
                        "添加借支");
                break;
        }
    }
}
