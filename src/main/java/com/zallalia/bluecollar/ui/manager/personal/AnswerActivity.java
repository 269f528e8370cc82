/*
 * A screen that pages through exam questions, one fragment per page, in a pager. initUI reads the
 * exam title, exam id and worker id from the launching Intent and shows the title. The page list
 * and setViewPager are protected, so a subclass can fill mAnswerFragment and then attach it.
 * mCurrentPager follows the pager through its scroll callback, and the previous and next buttons
 * move it one page within the list's bounds. The back icon goes through exitActivity, a protected
 * hook that simply finishes.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.MyFragmentPagerAdapter;
import com.zallalia.bluecollar.util.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AnswerActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_perv_quest)
    Button btnPervQuest;
    @BindView(R.id.btn_next_quest)
    Button btnNextQuest;
    @BindView(R.id.btn_perv)
    Button btnPerv;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_exam_current)
    TextView tvExamCurrent;
    @BindView(R.id.tv_undo_count)
    TextView tvUndoCount;
    @BindView(R.id.tv_done_count)
    TextView tvDoneCount;
    @BindView(R.id.tv_total_question)
    TextView tvTotalQuestion;
    @BindView(R.id.layout_answer)
    RelativeLayout layoutAnswer;
    @BindView(R.id.layout_current)
    LinearLayout layoutCurrent;
    @BindView(R.id.layout_exam_page)
    RelativeLayout layoutExamPage;
    @BindView(R.id.layout_commit_answer)
    LinearLayout layoutCommitAnswer;
    @BindView(R.id.layout_check_answer)
    RelativeLayout layoutCheckAnswer;

    /**
     * Keys for the Intent extras read in initUI. A missing extra leaves its field null, and a null
     * title shows an empty title view.
     */
    public static final String WORKER_ID = "workerId";
    public static final String EXAM_ID = "examId";
    public static final String EXAM_TITLE = "examTitle";
    /**
     * Index of the page taken as current. The scroll callback and the previous and next buttons
     * both write it.
     */
    protected int mCurrentPager;
    protected String mWorkerId, mExamId, mExamTitle;
    protected List<Fragment> mAnswerFragment = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
    }

    @Override
    protected void initUI() {
        mExamTitle = getIntent().getStringExtra(EXAM_TITLE);
        mExamId = getIntent().getStringExtra(EXAM_ID);
        mWorkerId = getIntent().getStringExtra(WORKER_ID);
        tvTitle.setText(mExamTitle);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the first visible page, so mCurrentPager stays on the
                // earlier page until a forward scroll settles on the next one.
                pageScrolled(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    protected void pageScrolled(int position) {
        mCurrentPager = position;
    }

    @Override
    protected void initData() {

    }

    /**
     * Call this after mAnswerFragment has been filled. The pager shows pages from this adapter,
     * and the next button checks its bound against the same list.
     */
    protected void setViewPager() {
        MyFragmentPagerAdapter pageAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mAnswerFragment);
        viewPager.setAdapter(pageAdapter);
    }

    /**
     * Clicks on tv_right, layout_current and layout_commit_answer are bound here but fall to the
     * default branch, so this class does nothing for them.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.btn_perv_quest, R.id.btn_next_quest, R.id.btn_perv, R.id.btn_next,
            R.id.layout_current, R.id.layout_commit_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                exitActivity();
                break;
            case R.id.btn_perv_quest:
            case R.id.btn_perv:
                // The field is changed before the call, so the index moves at once. The step is
                // only taken inside the page range, and the scroll callback then resets the
                // field to the page actually shown.
                if (mCurrentPager > 0) {
                    viewPager.setCurrentItem(--mCurrentPager);
                }
                break;
            case R.id.btn_next_quest:
            case R.id.btn_next:
                // The upper bound is size - 1. With 5 pages, index 4 does not step. With an empty
                // list the bound is -1, so next never moves.
                if (mCurrentPager < mAnswerFragment.size() - 1) {
                    viewPager.setCurrentItem(++mCurrentPager);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The back icon calls this rather than finish directly, so the exit step can be overridden.
     */
    protected void exitActivity() {
        finish();
    }
}
