/*
 * Shows a worker's finished exam read-only. It hides the answering controls, loads the answered
 * questions for the exam and worker, and builds one review AnswerFragment per question, numbered
 * the same way as the exam screen. Paging updates the review counter and the previous and next
 * buttons.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.view.View;

import com.zallalia.bluecollar.data.info.ExamInfo;
import com.zallalia.bluecollar.data.info.QuestionInfo;
import com.zallalia.bluecollar.http.contract.manager.CheckAnswerContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.CheckAnswerPresenter;

import java.util.List;

public class ExamCheckActivity extends AnswerActivity implements CheckAnswerContract.View {

    @Override
    protected void initUI() {
        super.initUI();
        // Swaps the answering and paging layouts for the review layout, whose previous and next
        // buttons pageScrolled manages.
        layoutAnswer.setVisibility(View.GONE);
        layoutExamPage.setVisibility(View.GONE);
        layoutCheckAnswer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        CheckAnswerPresenter answerPresenter = new CheckAnswerPresenter(this, ManagerModel.newInstance());
        addPresenter(answerPresenter);
        answerPresenter.getDoneQuestionList(mExamId, mWorkerId);
    }

    @Override
    protected void pageScrolled(int position) {
        super.pageScrolled(position);
        if (position == 0) {
            //第一页
            btnPerv.setVisibility(View.INVISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        } else if (position == mAnswerFragment.size() - 1) {
            btnNext.setVisibility(View.GONE);
            btnPerv.setVisibility(View.VISIBLE);
        } else {
            btnPerv.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.VISIBLE);
        }
        String currentPage = "" + (position + 1);
        tvCurrent.setText(currentPage);
    }

    @Override
    public void showDoneQuestionList(ExamInfo data) {
        if (data != null) {
            List<QuestionInfo> judgementList = data.getJudgementList();
            List<QuestionInfo> choiceList = data.getChoiceList();
            for (int i = 0; i < judgementList.size(); i++) {
                int questOrder = i + 1;
                QuestionInfo question = judgementList.get(i);
                question.setQuestionOrder(questOrder);
                // The extra true flag is passed only in this review screen, unlike the exam
                // screen's one-argument call.
                AnswerFragment fragment = AnswerFragment.createFragment(question, true);
                mAnswerFragment.add(fragment);
            }
            // Choice questions continue the numbering: with 5 judgement questions, the first
            // choice question is 6.
            int choiceOrder = judgementList.size() + 1;
            for (int i = 0; i < choiceList.size(); i++) {
                int questOrder = choiceOrder + i;
                QuestionInfo question = choiceList.get(i);
                question.setQuestionOrder(questOrder);
                AnswerFragment fragment = AnswerFragment.createFragment(question, true);
                mAnswerFragment.add(fragment);
            }
            setViewPager();
            // No answer list is built here, so the total comes from the two list sizes; 5 plus 10
            // shows /15.
            String questionNum = "/" + (judgementList.size() + choiceList.size());
            tvTotalQuestion.setText(questionNum);
        }
    }
}
