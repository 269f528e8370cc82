/*
 * Shows one exam question and its choices from a QuestionInfo passed in the fragment arguments. In
 * answering mode, tapping a choice's text or checkbox makes it the single selection held in
 * mAnswerOrder, or clears it if it was already chosen. The list is then redrawn and the hosting
 * ExamActivity is told through selectAnswer or unSelectAnswer with a zero-based index. In check
 * mode, the choices cannot be changed and the person's answer is ticked. showAnswer then shows
 * "Your choice" marked correct or wrong in colour, alongside the correct answer.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AnswerInfo;
import com.zallalia.bluecollar.data.info.QuestionInfo;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.util.SpanUtils;

import java.util.List;

public class AnswerFragment extends BaseFragment {
    private AnswerAdapter mAnswerAdapter;
    private boolean mIsCheckAnswer;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.rv_answer)
    RecyclerView rvAnswer;
    @BindView(R.id.tv_my_choice)
    TextView tvMyChoice;
    @BindView(R.id.tv_true_choice)
    TextView tvTrueChoice;
    @BindView(R.id.layout_check_answer)
    LinearLayout layoutCheckAnswer;

    private QuestionInfo mQuestionInfo;
    /**
     * Argument keys written by the factories and read back in initUI.
     */
    private static final String QUESTION_INFO = "question";
    private static final String IS_CHECK_ANSWER = "isCheckAnswer";
    /**
     * The code of the chosen answer; an empty string means no choice.
     */
    private String mAnswerOrder = "";


    /**
     * This factory leaves out the check flag, and getBoolean then returns false, so the fragment
     * opens in answering mode.
     */
    public static AnswerFragment createFragment(QuestionInfo questionInfo) {
        AnswerFragment answerFragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(QUESTION_INFO, questionInfo);
        answerFragment.setArguments(bundle);
        return answerFragment;
    }

    public static AnswerFragment createFragment(QuestionInfo questionInfo, boolean isCheckAnswer) {
        AnswerFragment answerFragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(QUESTION_INFO, questionInfo);
        bundle.putBoolean(IS_CHECK_ANSWER, isCheckAnswer);
        answerFragment.setArguments(bundle);
        return answerFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_answer, container, false);
    }

    @Override
    protected void initUI() {
        // Arguments are expected from one of the factories. If the question is null, nothing is
        // drawn and no adapter is created.
        mQuestionInfo = getArguments().getParcelable(QUESTION_INFO);
        mIsCheckAnswer = getArguments().getBoolean(IS_CHECK_ANSWER);
        if (mQuestionInfo != null) {
            // The label is the question order, a "、" separator and the description, so question 3
            // reads "3、" followed by its text.
            String question = mQuestionInfo.getQuestionOrder() + "、" + mQuestionInfo.getQuestionDesc();
            tvQuestion.setText(question);

            rvAnswer.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAnswerAdapter = new AnswerAdapter(R.layout.item_answer, mQuestionInfo.getSelects());
            rvAnswer.setAdapter(mAnswerAdapter);

            if (mIsCheckAnswer) {
                showAnswer();
            }
        }
    }

    @Override
    protected void initData() {
    }

    public void showAnswer() {
        layoutCheckAnswer.setVisibility(View.VISIBLE);
        // An isRight of 0 counts as wrong and is shown in red. The "(wrong)" suffix is only added
        // when a personal answer exists, so "B" becomes "B（错误）".
        if(mQuestionInfo.getIsRight() == 0){
            String answer = mQuestionInfo.getPersonAnswer();
            if (!TextUtils.isEmpty(mQuestionInfo.getPersonAnswer())) {
                answer = answer + "（错误）";
            }
            tvMyChoice.setText(new SpanUtils()
                    .append("你的选择：")
                    .append(answer)
                    .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_red_F42E14))
                    .create());
        }else{
            // Any other isRight value counts as correct and is shown in green with a "(correct)"
            // suffix.
            String answer = mQuestionInfo.getPersonAnswer() + "（正确）";
            tvMyChoice
                    .setText(new SpanUtils()
                            .append("你的选择：")
                            .append(answer)
                            .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_green_32b16c))
                            .create());
        }

        tvTrueChoice.setText(new SpanUtils()
                .append("正确答案：")
                .append(mQuestionInfo.getAnswer())
                .setForegroundColor(ContextCompat.getColor(getActivity(), R.color.color_green_32b16c))
                .create());
    }

    public void selectAnswer() {
        // Question order is one-based and the host takes a zero-based index, so question 4 is
        // reported as 3.
        int questionOrder = mQuestionInfo.getQuestionOrder() - 1;
        // An empty mAnswerOrder means the choice was just cleared, so the host is told to unselect
        // it instead.
        if (!TextUtils.isEmpty(mAnswerOrder)) {
            ((ExamActivity) getActivity()).selectAnswer(questionOrder, mAnswerOrder);
        } else {
            ((ExamActivity) getActivity()).unSelectAnswer(questionOrder);
        }
    }

    class AnswerAdapter extends BaseQuickAdapter<AnswerInfo, BaseViewHolder> {

        public AnswerAdapter(int layoutResId, @Nullable List<AnswerInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerInfo item) {
            final CheckBox cbOrder = helper.getView(R.id.cb_order);
            TextView tvAnswer = helper.getView(R.id.tv_answer);
            // In check mode, only the choice whose code equals the person's answer is ticked and
            // highlighted.
            if (mIsCheckAnswer) {
                //显示答案
                if(TextUtils.equals(mQuestionInfo.getPersonAnswer(), item.getQuestionCode())){
                    cbOrder.setChecked(true);
                    helper.setTextColor(R.id.tv_answer, ContextCompat.getColor(mContext, R.color.color_main));
                }else{
                    cbOrder.setChecked(false);
                    helper.setTextColor(R.id.tv_answer, ContextCompat.getColor(mContext, R.color.color_grey_333333));
                }
                // Disabling the checkbox stops taps from toggling it in check mode.
                cbOrder.setEnabled(false);
                //设置点击无效
                tvAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                //可选择答案
                cbOrder.setEnabled(true);
                // A tap toggles the choice. With "A" chosen, tapping "C" makes "C" the choice, and
                // tapping "A" again clears it to "".
                tvAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.equals(mAnswerOrder, item.getQuestionCode())) {
                            mAnswerOrder = item.getQuestionCode();
                        } else {
                            mAnswerOrder = "";
                        }
                        // Redrawing every row unticks the previously chosen box, which keeps the
                        // selection to a single choice.
                        notifyDataSetChanged();
                        selectAnswer();
                    }
                });
                // Clicking the checkbox flips it at once. The redraw below then resets every box
                // from mAnswerOrder, so it follows the same toggle rule as the text.
                cbOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.equals(mAnswerOrder, item.getQuestionCode())) {
                            mAnswerOrder = item.getQuestionCode();
                        } else {
                            mAnswerOrder = "";
                        }
                        notifyDataSetChanged();
                        selectAnswer();
                    }
                });

                // Runs on every redraw and sets each row's tick and colour from mAnswerOrder
                // alone.
                if (TextUtils.equals(mAnswerOrder, item.getQuestionCode())) {
                    cbOrder.setChecked(true);
                    helper.setTextColor(R.id.tv_answer, ContextCompat.getColor(mContext, R.color.color_main));
                } else {
                    cbOrder.setChecked(false);
                    helper.setTextColor(R.id.tv_answer, ContextCompat.getColor(mContext, R.color.color_grey_333333));
                }
            }

            // The checkbox shows the choice code and the row text shows the choice's brief text.
            cbOrder.setText(item.getQuestionCode());
            helper.setText(R.id.tv_answer, item.getQuestionBrief());

        }
    }
}
