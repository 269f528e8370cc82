/*
 * Provides the shared evaluation screen: a list of titled sections of star-rated criteria, shown
 * either for editing with a submit button or read-only for viewing. The mode comes from an intent
 * extra in initData, and subclasses add their sections to mEvaluateList after calling super.
 * Pressing submit walks every criterion in list order, stops at the first unrated one with an
 * error, and otherwise calls the executeEvaluate hook.
 */
package com.zallalia.bluecollar.ui.manager;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.EvaluateEntity;
import com.zallalia.bluecollar.data.entity.EvaluateItemEntity;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.manager.adapter.EvaluateListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseEvaluateActivity extends BaseActivity {

    public static final String EDIT_MODE = "edit_mode";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnEvaluate)
    Button btnEvaluate;

    protected EvaluateListAdapter mEvaluateAdapter;

    protected boolean mIsEditMode;

    /**
     * Subclasses append sections to this list; replacing the field would leave the adapter built
     * in initUI pointing at the old list.
     */
    protected List<EvaluateItemEntity> mEvaluateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_evaluate);
    }

    @Override
    protected void initUI() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEvaluateAdapter = new EvaluateListAdapter(R.layout.item_evaluate, mEvaluateList);
        recyclerView.setAdapter(mEvaluateAdapter);
    }

    public void showButtonEvaluate(boolean isShow) {
        if (isShow) {
            btnEvaluate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout in view mode.
            btnEvaluate.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    protected void initData() {
        // A missing extra defaults to edit mode.
        mIsEditMode = getIntent().getBooleanExtra(EDIT_MODE, true);
        if (mIsEditMode) {
            tvTitle.setText("立即评价");
            showButtonEvaluate(true);
        } else {
            tvTitle.setText("查看评价");
            showButtonEvaluate(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.btnEvaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btnEvaluate:
                doEvaluate();
                break;
        }
    }

    /**
     * Checks that every item has been rated; shows an error for the first unrated one,
     * otherwise submits the evaluation.
     */
    private void doEvaluate() {
        for (EvaluateItemEntity evaluateItemEntity : mEvaluateList) {
            for (EvaluateEntity evaluateEntity : evaluateItemEntity.getEvaluateList()) {
                // 0 is the unset default, so any criterion the user never touched blocks
                // submission.
                if (evaluateEntity.getEvaluateRating() == 0) {
                    // The message is a fixed prefix followed by the section title and the
                    // criterion text, with no separators.
                    String errMessage = "请" + evaluateItemEntity.getEvaluateTitle()
                            + evaluateEntity.getEvaluateContent();
                    showError(errMessage);
                    return;
                }
            }
        }
        executeEvaluate();
    }

    /**
     * Empty hook, reached only once every criterion has a nonzero rating; subclasses that act on
     * the result override it.
     */
    protected void executeEvaluate() {

    }
}
