/*
 * Runs an exam: it fetches the judgement and choice questions, shows one AnswerFragment page per
 * question, records the worker's choice for each, and submits all answers once every question has
 * one. myAnswerInfoList holds one entry per page in page order, and mAnswerCount counts entries
 * with a non-empty answer code; updateCount pushes both figures to the screen, the two dialogs and
 * the answer card window. The card window lists the questions and can jump to a page or submit.
 * Leaving goes through a confirmation dialog, and a successful submit opens ExamDoneActivity with
 * the returned score.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.ExamEvent;
import com.zallalia.bluecollar.data.info.ExamInfo;
import com.zallalia.bluecollar.data.info.MyAnswerInfo;
import com.zallalia.bluecollar.data.info.QuestionInfo;
import com.zallalia.bluecollar.http.contract.manager.SecurityAnswerContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.SecurityAnswerPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamActivity extends AnswerActivity implements SecurityAnswerContract.View {

    private Window mWindow;

    /**
     * Reminder shown when a submit is tried with questions still unanswered; its button only
     * closes it.
     */
    private Dialog mAnswerDialog;
    private TextView mAnswerUndoCount;
    private TextView mAnswerDoneCount;

    /**
     * Exit confirmation: one button closes it and stays in the exam, the other closes it and
     * finishes the activity.
     */
    private Dialog mExitDialog;
    private TextView mExitUndoCount;
    private TextView mExitDoneCount;

    private SecurityAnswerPresenter mAnswerPresenter;
    private List<MyAnswerInfo> myAnswerInfoList = new ArrayList<>();
    private AnswerCardWindow mCardWindow;
    /**
     * Number of questions with a non-empty answer code, kept in step by selectAnswer and
     * unSelectAnswer.
     */
    private int mAnswerCount;

    @Override
    protected void initUI() {
        super.initUI();
        tvExamCurrent.setText("1");
        mWindow = getWindow();
        mAnswerDialog = new Dialog(this, R.style.DialogCommonStyle);
        mAnswerDialog.setContentView(R.layout.dialog_answer);
        mAnswerUndoCount = (TextView) mAnswerDialog.findViewById(R.id.tv_undo_counts);
        mAnswerDoneCount = (TextView) mAnswerDialog.findViewById(R.id.tv_done_counts);
        Button todoAnswer = (Button) mAnswerDialog.findViewById(R.id.btn_todo_answer);
        todoAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnswerDialog.dismiss();

            }
        });

        mExitDialog = new Dialog(this, R.style.DialogCommonStyle);
        mExitDialog.setContentView(R.layout.dialog_exit_answer);
        mExitUndoCount = (TextView) mExitDialog.findViewById(R.id.tv_undo_counts);
        mExitDoneCount = (TextView) mExitDialog.findViewById(R.id.tv_done_counts);
        Button exitTodoAnswer = (Button) mExitDialog.findViewById(R.id.btn_todo_answer);
        exitTodoAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitDialog.dismiss();

            }
        });
        Button exitAnswer = (Button) mExitDialog.findViewById(R.id.btn_exit_answer);
        exitAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitDialog.dismiss();
                finish();
            }
        });
    }

    private void initCardWindow() {
        // The card window gets the 1-based current page, the answered count and the shared answer
        // list.
        mCardWindow = new AnswerCardWindow(this, String.valueOf(mCurrentPager + 1), mAnswerCount, myAnswerInfoList);
        mCardWindow.registerDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied when onViewClicked shows the window.
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.alpha = 1f;
                mWindow.setAttributes(lp);
                mCardWindow.close();
            }
        });
        mCardWindow.setChildClickListener(new AnswerCardWindow.OnWindowChildClickListener() {
            @Override
            public void onQuestClick(int questOrder) {
                // questOrder is used directly as the pager position.
                mCurrentPager = questOrder;
                viewPager.setCurrentItem(mCurrentPager);
            }

            @Override
            public void onCommitClick() {
                doCommitAnswer();
            }
        });

    }

    @Override
    protected void initData() {
        mAnswerPresenter = new SecurityAnswerPresenter(this, ManagerModel.newInstance());
        addPresenter(mAnswerPresenter);
        mAnswerPresenter.getQuestionList(mExamId);
    }

    @Override
    protected void pageScrolled(int position) {
        super.pageScrolled(position);
        mCardWindow.updateCurrentPage(position + 1);
        // With a single question, position 0 is both first and last, and this first branch wins,
        // so the next button stays visible.
        if (position == 0) {
            //第一页
            btnPervQuest.setVisibility(View.GONE);
            btnNextQuest.setVisibility(View.VISIBLE);
        } else if (position == mAnswerFragment.size() - 1) {
            btnNextQuest.setVisibility(View.GONE);
            btnPervQuest.setVisibility(View.VISIBLE);
        } else {
            btnPervQuest.setVisibility(View.VISIBLE);
            btnNextQuest.setVisibility(View.VISIBLE);
        }
        String currentPage = "" + (position + 1);
        tvExamCurrent.setText(currentPage);
    }

    public void selectAnswer(int questIndex, String answerCode) {
        // questIndex indexes the list built in showQuestionList, which is in page order, so it
        // equals the zero-based page index.
        MyAnswerInfo answerInfo = myAnswerInfoList.get(questIndex);
        // The count only rises when the question had no answer yet, so changing from one code to
        // another leaves it unchanged.
        if (TextUtils.isEmpty(answerInfo.getAnswerCode())) {
            mAnswerCount++;
        }
        answerInfo.setAnswerCode(answerCode);
        updateCount();
    }

    public void unSelectAnswer(int questIndex) {
        MyAnswerInfo answerInfo = myAnswerInfoList.get(questIndex);
        // Resets the code to empty, the state selectAnswer tests to decide a question is
        // unanswered.
        answerInfo.setAnswerCode("");
        mAnswerCount--;
        updateCount();
    }

    public void updateCount() {
        // Unanswered is pages minus answered: with 20 questions and 7 answered, every counter
        // shows 13 and 7.
        String undoCountStr = String.valueOf(mAnswerFragment.size() - mAnswerCount);
        String doneCountStr = String.valueOf(mAnswerCount);
        tvUndoCount.setText(undoCountStr);
        mAnswerUndoCount.setText(undoCountStr);
        mExitUndoCount.setText(undoCountStr);
        tvDoneCount.setText(doneCountStr);
        mAnswerDoneCount.setText(doneCountStr);
        mExitDoneCount.setText(doneCountStr);
        // The card window does not exist until the questions arrive, so before that only the text
        // counters update.
        if (mCardWindow != null) {
            mCardWindow.updateUI(myAnswerInfoList, mAnswerCount);
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.layout_commit_answer, R.id.btn_perv_quest, R.id.btn_next_quest
            , R.id.btn_perv, R.id.btn_next, R.id.layout_jump, R.id.layout_current})
    public void onViewClicked(View view) {
        // Base handling runs first; this override adds the submit and answer card cases.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.layout_commit_answer:
                doCommitAnswer();
                break;
            case R.id.layout_current:
                // Opens the card only if it exists and isPopupWindow reports false, then dims the
                // activity window to 0.7 alpha until it is dismissed.
                if (mCardWindow != null && !mCardWindow.isPopupWindow()) {
                    mCardWindow.show(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    WindowManager.LayoutParams lp = mWindow.getAttributes();
                    lp.alpha = 0.7f;
                    mWindow.setAttributes(lp);
                }
                break;
        }
    }

    @Override
    protected void exitActivity() {
        // Exiting always goes through the confirmation dialog instead of finishing straight away.
        mExitDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back presses are routed to the same confirmation instead of the default finish.
        mExitDialog.show();
    }

    protected void doCommitAnswer() {
        // Submits only when every entry has an answer: with 20 questions and 19 answered, the
        // reminder dialog opens instead. The card window check also blocks a submit before the
        // questions load.
        if (mCardWindow != null && mAnswerCount == myAnswerInfoList.size()) {
            mAnswerPresenter.commitAnswer(mExamId, mWorkerId, myAnswerInfoList);
        } else {
            mAnswerDialog.show();
        }
    }

    @Override
    public void showQuestionList(ExamInfo data) {
        if (data != null) {
            List<QuestionInfo> judgementList = data.getJudgementList();
            List<QuestionInfo> choiceList = data.getChoiceList();
            // Judgement questions take numbers 1 to J in list order.
            for (int i = 0; i < judgementList.size(); i++) {
                int questOrder = i + 1;
                QuestionInfo question = judgementList.get(i);
                question.setQuestionOrder(questOrder);
                AnswerFragment fragment = AnswerFragment.createFragment(question);
                mAnswerFragment.add(fragment);
                MyAnswerInfo answerInfo = new MyAnswerInfo();
                answerInfo.setQuestOrder(questOrder);
                answerInfo.setQuestCode(question.getQuestionCode());

                // Adding one answer entry per fragment, in the same order, keeps list index equal
                // to page index.
                myAnswerInfoList.add(answerInfo);
            }

            // Choice questions follow on: with 5 judgement and 10 choice questions, they are
            // numbered 6 to 15.
            int choiceOrder = judgementList.size() + 1;
            for (int i = 0; i < choiceList.size(); i++) {
                int questOrder = choiceOrder + i;
                QuestionInfo question = choiceList.get(i);
                question.setQuestionOrder(questOrder);
                AnswerFragment fragment = AnswerFragment.createFragment(question);
                mAnswerFragment.add(fragment);
                MyAnswerInfo answerInfo = new MyAnswerInfo();
                answerInfo.setQuestOrder(questOrder);
                answerInfo.setQuestCode(question.getQuestionCode());

                myAnswerInfoList.add(answerInfo);
            }
            // initCardWindow runs before setViewPager because pageScrolled uses mCardWindow
            // without a null check; updateCount then fills every counter with 0 answered.
            initCardWindow();
            setViewPager();
            updateCount();

            String questionNum = "/" + myAnswerInfoList.size();
            tvTotalQuestion.setText(questionNum);
        }
    }

    @Override
    public void showAnswerResult(String data) {
        Intent intent = new Intent(this, ExamDoneActivity.class);
        intent.putExtra("examTitle", mExamTitle);
        intent.putExtra("examId", mExamId);
        intent.putExtra("examScore", data);
        intent.putExtra("workerId", mWorkerId);
        startActivity(intent);
        // Posts an ExamEvent so EventBus subscribers can react to the finished exam.
        EventBus.getDefault().post(new ExamEvent());
        finish();
    }
}
