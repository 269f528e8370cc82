/*
 * Shows a static contact page with a fixed title and the app version name prefixed by "v". Tapping
 * the back icon finishes the activity.
 */
package com.zallalia.bluecollar.ui.personal.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.AppUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("联系我们");
        tvVersion.setText("v" + AppUtils.getAppVersionName());
    }

    /**
     * Nothing is loaded here, because the page content is fixed.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
