/*
 * Hosts a RegisterCompanyFragment under the title 选择账户类型 to let the user pick an account type. The
 * fragment receives 2 under the Type argument, and the result is handed back to the caller through
 * dealSelectResult.
 */
package com.zallalia.bluecollar.ui.personal.info;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.login.RegisterCompanyFragment;

public class SelectUserTypeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private RegisterCompanyFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user_type);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("选择账户类型");
    }

    @Override
    protected void initData() {
        mFragment = new RegisterCompanyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", 2);
        mFragment.setArguments(bundle);
        // When the activity is recreated, the restored fragment already occupies fl_content, and
        // this check keeps a second one from being added.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mFragment).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    //返回选择的账号类型并关闭界面
    public void dealSelectResult(int type) {
        Intent intent = new Intent();
        intent.putExtra("Type", type);
        setResult(RESULT_OK, intent);
        finish();
    }
}
