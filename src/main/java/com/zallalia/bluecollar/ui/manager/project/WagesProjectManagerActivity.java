package com.zallalia.bluecollar.ui.manager.project;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.manager.group.WagesManagerFormFragment;

/**
 * Screen hosting the wage report fragment in fl_content.
 */
public class WagesProjectManagerActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_project_manager);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("工资报表");
    }


    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        // The fragment is added only when the container is empty, so a restored instance is reused.
        // commitAllowingStateLoss does not throw if state was already saved, but the commit can be
        // lost.
        if (fragmentManager.findFragmentById(R.id.fl_content) == null) {
            fragmentManager.beginTransaction().add(R.id.fl_content, WagesManagerFormFragment.newInstance(WagesManagerFormFragment.TYPE_REPORT)).commitAllowingStateLoss();
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
