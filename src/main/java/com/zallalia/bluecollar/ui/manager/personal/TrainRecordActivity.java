/*
 * Builds a two-tab training record screen. Tab titles and fragments are added in the same order:
 * the training list first and the safety-exam list second. The second tab gets the project and
 * worker ids from this activity's launch extras.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import com.zallalia.bluecollar.ui.common.BaseTabActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class TrainRecordActivity extends BaseTabActivity {
    public static final String ZJ_PROJECT_ID = "zjPProjectId";
    public static final String WORKER_ID = "workerId";

    @Override
    protected void initUI() {
        tvTitle.setText("培训记录");
    }

    @Override
    protected void initFragmentTitle() {
        tabTitle = new ArrayList<>(Arrays.asList(
                "培训考试",
                "安全知识考试"
        ));
    }

    @Override
    protected void initFragment() {
        String zjProjectId = getIntent().getStringExtra(ZJ_PROJECT_ID);
        String workerId=getIntent().getStringExtra(WORKER_ID);
        fragments.add(new TrainExamFragment());
        fragments.add(SecurityExamFragment.newInstance(zjProjectId,workerId));
    }

}
