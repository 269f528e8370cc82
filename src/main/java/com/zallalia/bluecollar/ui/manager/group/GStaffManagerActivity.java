/*
 * Tabbed screen of a project's labour staff whose tabs depend on MyApplication.job. For job "0" or
 * "1" it shows a scene-staff list and then an abnormal-staff list. For any other job the abnormal
 * list comes first, then scene staff, then a lend list. initFragmentTitle and initFragment must
 * build lists of the same length and order, because each title labels the fragment at the same
 * index. The title-bar button opens AddStaffActivity with IsFromManager set to true.
 */
package com.zallalia.bluecollar.ui.manager.group;

import activitystarter.Arg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.BaseTabActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class GStaffManagerActivity extends BaseTabActivity {

    /**
     * Set only in the three-tab branch of initFragment and stays null for job "0" or "1".
     */
    private GAbnormalStaffFragment mAbnormalFragment;

    /**
     * GStaffManagerActivityStarter.fill sets this from its intent extra, but only when that extra
     * is present.
     */
    @Arg
    String projectId;

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("劳务人员");
        tvRight.setText("添加人员");
        // Keeps two pages on each side of the current one alive, so in the three-tab layout no
        // tab's fragment is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initFragmentTitle() {
        if(TextUtils.equals(MyApplication.job,"1") || TextUtils.equals(MyApplication.job,"0")){
            tabTitle = new ArrayList<String>(Arrays.asList("进场人员","异动人员"));
        }else {
            tabTitle = new ArrayList<String>(Arrays.asList("异动人员","进场人员", "人员借调"));
        }
    }

    @Override
    protected void initFragment() {
        if(TextUtils.equals(MyApplication.job,"1") || TextUtils.equals(MyApplication.job,"0")){
            fragments.add(GSceneStaffFragment.newInstance(MyApplication.projectId));
            fragments.add( GAbnormalStaffFragment.newInstance(MyApplication.projectId, false));
        }else {
            fragments.add(mAbnormalFragment = GAbnormalStaffFragment.newInstance(MyApplication.projectId, false));
            fragments.add(GSceneStaffFragment.newInstance(MyApplication.projectId));
            fragments.add(new LendStaffFragment());

        }
    }

    @OnClick({R.id.tv_right})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right: {
                Intent intent = new Intent(this, AddStaffActivity.class);
                intent.putExtra("IsFromManager", true);
                startActivity(intent);
                break;
            }
        }
    }
}
