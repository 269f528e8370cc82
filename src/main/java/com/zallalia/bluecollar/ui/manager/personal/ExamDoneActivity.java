/*
 * Shows the result of a finished exam: initUI fills the title and score from the launch extras and
 * keeps the exam id and worker id, and the check-answer button forwards title, exam id and worker
 * id to ExamCheckActivity and then closes this screen.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;

public class ExamDoneActivity extends BaseActivity{


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.btn_check_answer)
    Button btnCheckAnswer;

    private String mWorkerId;
    private String mExamId;
    private String mExamTitle;

    /**
     * SecurityExamFragment also uses these keys when it starts ExamCheckActivity or ExamActivity,
     * so a value changed here changes the extra names used there too.
     */
    public static final String WORKER_ID = "workerId";
    public static final String EXAM_ID = "examId";
    public static final String EXAM_TITLE = "examTitle";
    public static final String EXAM_SCORE ="examScore";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_done);
    }

    @Override
    protected void initUI() {
        mExamTitle = getIntent().getStringExtra(EXAM_TITLE);
        tvTitle.setText(mExamTitle);
        // String concatenation turns a missing score extra into the text "null" after the prefix
        // rather than failing.
        String score = "本次得分："+getIntent().getStringExtra(EXAM_SCORE);
        tvScore.setText(score);
        mExamId = getIntent().getStringExtra(EXAM_ID);
        mWorkerId =getIntent().getStringExtra(WORKER_ID);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_check_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_check_answer:
                Intent intent =new Intent(this,ExamCheckActivity.class);
                intent.putExtra(EXAM_TITLE,mExamTitle);
                intent.putExtra(EXAM_ID,mExamId);
                intent.putExtra(WORKER_ID,mWorkerId);
                startActivity(intent);
                // Finishing right after the start removes this result page from the back stack.
                finish();
                break;
        }
    }

}
