/*
 * A popup answer sheet. It shows a six-column grid of question numbers, each marked green if its
 * answer code is non-empty and grey otherwise. It also shows counts of answered and unanswered
 * questions, the total, and the current question label. The window keeps its own list, filled from
 * the caller's list. updateUI refills that list and resets the answered count. Tapping a number
 * updates the label, reports the zero-based position to the listener and closes the window. The
 * commit area closes the window and then reports a commit.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.MyAnswerInfo;
import com.zallalia.bluecollar.util.widget.BaseWindow;

import java.util.ArrayList;
import java.util.List;

public class AnswerCardWindow extends BaseWindow {
    @BindView(R.id.layout_commit_answer)
    LinearLayout layoutCommitAnswer;
    @BindView(R.id.tv_exam_current)
    TextView tvExamCurrent;
    @BindView(R.id.layout_current)
    LinearLayout layoutCurrent;
    @BindView(R.id.tv_undo_count)
    TextView tvUndoCount;
    @BindView(R.id.tv_done_count)
    TextView tvDoneCount;
    @BindView(R.id.tv_total_question)
    TextView tvTotalQuestion;
    @BindView(R.id.layout_answer)
    RelativeLayout layoutAnswer;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    private Context mContext;
    private AnswerCardAdapter mCardAdapter;
    /**
     * Shown as given until updateCurrentPage replaces it with a one-based number.
     */
    private String mCurrentPage;
    /**
     * Supplied by the caller, not counted from the list. The unanswered count is derived from it:
     * 20 questions with a count of 7 shows 7 done and 13 undone.
     */
    private int mAnswerCount;
    private OnWindowChildClickListener mChildClickListener;

    /**
     * The card adapter is built on this list. updateUI therefore refills it in place and then
     * notifies the adapter.
     */
    private List<MyAnswerInfo> myAnswerInfoList = new ArrayList<>();

    public AnswerCardWindow(Context context, String currentPage, int answerCount, List<MyAnswerInfo> answerInfoList) {
        mContext = context;
        mCurrentPage = currentPage;
        myAnswerInfoList.addAll(answerInfoList);
        mAnswerCount = answerCount;
        init();
    }

    public void setChildClickListener(OnWindowChildClickListener childClickListener) {
        this.mChildClickListener = childClickListener;
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_answer_card, null);
        ButterKnife.bind(this, view);

        // updateCount writes to views, so it has to run after ButterKnife.bind has filled them.
        updateCount();
        // The total is shown after a slash, as "/20" for 20 questions, next to the current-page
        // label.
        String questionNum = "/" + myAnswerInfoList.size();

        tvTotalQuestion.setText(questionNum);
        tvExamCurrent.setText(mCurrentPage);

        rvCard.setLayoutManager(new GridLayoutManager(mContext, 6));
        mCardAdapter = new AnswerCardAdapter(R.layout.item_answer_card, myAnswerInfoList);
        rvCard.setAdapter(mCardAdapter);
        mCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap does nothing until a listener is set. position + 1 turns the zero-based
                // row into the shown number, so tapping the first cell shows "1" and reports 0.
                if (mChildClickListener != null) {
                    updateCurrentPage(position + 1);
                    mChildClickListener.onQuestClick(position);
                    close();
                }
            }
        });
        initPopupWindowMatchWidth(view);
    }

    public void updateCurrentPage(int currentPage) {
        tvExamCurrent.setText(String.valueOf(currentPage));
    }

    /**
     * The list is cleared and refilled before the adapter is notified, so the grid redraws from
     * the new data. The counts are then recomputed from the new size and answerCount.
     */
    public void updateUI(List<MyAnswerInfo> answerInfoList, int answerCount) {
        myAnswerInfoList.clear();
        myAnswerInfoList.addAll(answerInfoList);
        mCardAdapter.notifyDataSetChanged();
        mAnswerCount = answerCount;
        updateCount();
    }

    private void updateCount() {
        tvUndoCount.setText(String.valueOf(myAnswerInfoList.size() - mAnswerCount));
        tvDoneCount.setText(String.valueOf(mAnswerCount));
    }

    @OnClick({R.id.layout_commit_answer, R.id.layout_current})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The window closes before onCommitClick runs, so the listener acts with the sheet
            // already gone.
            case R.id.layout_commit_answer:
                close();
                if (mChildClickListener != null) {
                    mChildClickListener.onCommitClick();
                }
                break;
            case R.id.layout_current:
                close();
                break;

            default:
                break;
        }
    }

    class AnswerCardAdapter extends BaseQuickAdapter<MyAnswerInfo, BaseViewHolder> {

        public AnswerCardAdapter(int layoutResId, @Nullable List<MyAnswerInfo> data) {
            super(layoutResId, data);
        }

        /**
         * Each cell shows its question order. An empty answer code gives grey text on a grey
         * circle, and anything else gives green.
         */
        @Override
        protected void convert(BaseViewHolder helper, MyAnswerInfo item) {
            TextView tvQuestOrder = helper.getView(R.id.tv_quest_order);
            tvQuestOrder.setText(String.valueOf(item.getQuestOrder()));
            if (TextUtils.isEmpty(item.getAnswerCode())) {
                tvQuestOrder.setTextColor(ContextCompat.getColor(mContext, R.color.color_grey_999999));
                tvQuestOrder.setBackgroundResource(R.drawable.bg_circle_color_gery_d9d9d9);
            } else {
                tvQuestOrder.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_7fcd10));
                tvQuestOrder.setBackgroundResource(R.drawable.bg_circle_color_7fcd10);
            }
        }
    }

    /**
     * onQuestClick receives the zero-based grid position of the tapped question.
     */
    public interface OnWindowChildClickListener {
        void onCommitClick();
        void onQuestClick(int position);
    }
}
