/*
 * Configures the evaluation screen for an individual: in edit mode it builds two sections, filled
 * with editable criteria from the person_evaluate_group and person_evaluate_project arrays.
 * Nothing is added in view mode, so the list stays empty.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.EvaluateEntity;
import com.zallalia.bluecollar.data.entity.EvaluateItemEntity;
import com.zallalia.bluecollar.ui.manager.BaseEvaluateActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonalEvaluateActivity extends BaseEvaluateActivity {
    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void initData() {
        // Must come before the mode check, since the parent reads mIsEditMode from the intent.
        super.initData();
        if (mIsEditMode) {
            EvaluateItemEntity groupEvaluate = new EvaluateItemEntity();
            groupEvaluate.setEvaluateTitle("对班组长评价");
            groupEvaluate.setEvaluateSubTitle(getResources().getString(R.string.evaluate_group_tips));
            List<EvaluateEntity> groupEvaluateList = new ArrayList<>();
            String[] groupEvaluateArray = getResources().getStringArray(R.array.person_evaluate_group);
            for (String evaluate : groupEvaluateArray) {
                // Each criterion starts unrated at 0 and enabled, so the submit check blocks until
                // the user rates it.
                groupEvaluateList.add(new EvaluateEntity().setEvaluateContent(evaluate).setEnableEvaluate(true));
            }
            groupEvaluate.setEvaluateList(groupEvaluateList);

            EvaluateItemEntity projectEvaluate = new EvaluateItemEntity();
            projectEvaluate.setEvaluateTitle("对项目方评价");
            projectEvaluate.setEvaluateSubTitle(getResources().getString(R.string.evaluate_project_tips));
            List<EvaluateEntity> projectEvaluateList = new ArrayList<>();
            String[] projectEvaluateArray = getResources().getStringArray(R.array.person_evaluate_project);
            for (String evaluate : projectEvaluateArray) {
                projectEvaluateList.add(new EvaluateEntity().setEvaluateContent(evaluate).setEnableEvaluate(true));
            }
            projectEvaluate.setEvaluateList(projectEvaluateList);

            // Adding order sets both display order and validation order: an unrated criterion in
            // the first section is reported before any in the second.
            mEvaluateList.add(groupEvaluate);
            mEvaluateList.add(projectEvaluate);
        }
    }
}
