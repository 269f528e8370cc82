/*
 * Builds the labour worker tab screen, whose tabs depend on the local user type. Project users get
 * a staff library tab and an abnormal staff tab for MyApplication.projectId, plus a "添加人员" button
 * that opens ProjectAddWorkerActivity2; other users get a single ESceneStaffFragment tab. Every
 * user type gets a final statistics tab that loads a host2 web page. initFragmentTitle and
 * initFragment fill tabTitle and fragments in the same order.
 */
package com.zallalia.bluecollar.ui.manager.project;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.common.BaseTabActivity;
import com.zallalia.bluecollar.ui.manager.enterprise.ESceneStaffFragment;
import com.zallalia.bluecollar.ui.manager.group.GAbnormalStaffFragment;
import com.zallalia.bluecollar.ui.manager.group.GStaffLibraryFragment;
import com.zallalia.bluecollar.ui.webview.WebViewFragment;
import com.zallalia.bluecollar.util.UserLocalUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 劳务人员
 */

public class EStaffManagerActivity extends BaseTabActivity {

    @Override
    protected void initUI() {
        super.initUI();
        tvTitle.setText("劳务人员");
    }

    @Override
    protected void initFragmentTitle() {
        // The titles must line up one-to-one with the fragments in initFragment, and both methods
        // branch on the same user type. LOCAL_PROJECT gives three titles for two fragments plus
        // statistics; the others give two titles for one fragment plus statistics.
        if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT) {
            tabTitle = new ArrayList<>(Arrays.asList("进场人员", "异动人员", "人员统计"));
            tvRight.setText("添加人员");
        } else {
            tabTitle = new ArrayList<>(Arrays.asList("人员管理", "人员统计"));
        }
    }

    @Override
    protected void initFragment() {
        if (UserLocalUtil.getUserLocalType() == UserLocalUtil.LOCAL_PROJECT) {
            fragments.add(GStaffLibraryFragment.newInstance(MyApplication.projectId));
            fragments.add(GAbnormalStaffFragment.newInstance(MyApplication.projectId, true));
        } else {
            fragments.add(new ESceneStaffFragment());
        }

        // Added last for both user types so it lines up with the "人员统计" title at the end of each
        // title list.
        fragments.add(WebViewFragment.newInstance(HostConfig.getHost2() + "worker/count.do"));
        // Keeps up to two pages on each side of the current one alive, so all three project tabs
        // stay loaded when switching.
        viewPager.setOffscreenPageLimit(2);
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_right:
                // Opens the add-worker screen without extras; it reads no project id from this
                // intent.
                Intent intent = new Intent(this, ProjectAddWorkerActivity2.class);
                startActivity(intent);
                break;
        }
    }
}
