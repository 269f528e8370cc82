/*
 * Configures the evaluation screen for a group: in edit mode it adds one section titled for the
 * project side, with one editable criterion per entry of the group_evaluate_project array. In view
 * mode it adds nothing, so the list stays empty.
 */
package com.zallalia.bluecollar.ui.manager.group;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.EvaluateEntity;
import com.zallalia.bluecollar.data.entity.EvaluateItemEntity;
import com.zallalia.bluecollar.ui.manager.BaseEvaluateActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupEvaluateActivity extends BaseEvaluateActivity {
    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        // Must run first, because it sets mIsEditMode from the intent.
        super.initData();
        if (mIsEditMode) {
            EvaluateItemEntity projectEvaluate = new EvaluateItemEntity();
            projectEvaluate.setEvaluateTitle("对项目方评价");
            projectEvaluate.setEvaluateSubTitle(getResources().getString(R.string.evaluate_project_tips));
            List<EvaluateEntity> projectEvaluateList = new ArrayList<>();
            String[] projectEvaluateArray = getResources().getStringArray(R.array.group_evaluate_project);
            for (String evaluate : projectEvaluateArray) {
                // The rating stays at its 0 default, so each criterion must be rated before submit
                // succeeds.
                projectEvaluateList.add(new EvaluateEntity().setEvaluateContent(evaluate).setEnableEvaluate(true));
            }
            projectEvaluate.setEvaluateList(projectEvaluateList);
            mEvaluateList.add(projectEvaluate);
        }
    }
}
