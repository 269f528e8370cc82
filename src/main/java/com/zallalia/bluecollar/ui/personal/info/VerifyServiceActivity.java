/*
 * Landing screen for certification: it shows a start button only when the cached certification
 * flag is not 1, sends users whose cached info flag is 0 to RegisterInfoActivity first, and
 * otherwise opens VerifyActivity for a result. When VerifyActivity returns RESULT_OK the button is
 * hidden.
 */
package com.zallalia.bluecollar.ui.personal.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.ui.base.BaseActivity;

public class VerifyServiceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Request code that onActivityResult matches for the VerifyActivity round trip.
     */
    private static final int REQUEST_FOR_VERIFY = 0x5000;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_service);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("认证服务");

        btnSure.setVisibility(UserInfoCache.getIsCert() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sure:
                // Verification needs completed user info, so an info flag of 0 redirects to the
                // registration form instead.
                if (UserInfoCache.getIsInfo() == 0) {
                    showError("请完善用户信息");
                    startActivity(new Intent(VerifyServiceActivity.this, RegisterInfoActivity.class));
                } else {
                    startActivityForResult(new Intent(VerifyServiceActivity.this, VerifyActivity.class), REQUEST_FOR_VERIFY);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from VerifyActivity hides the button; a cancel leaves it
        // visible.
        if (resultCode == RESULT_OK && requestCode == REQUEST_FOR_VERIFY) {
            btnSure.setVisibility(View.GONE);
        }
    }
}
