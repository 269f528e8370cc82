/*
 * Declares the answer check lookup. The Presenter, built on ManagerModel, declares one fetch, and
 * the View receives its result.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ExamInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface CheckAnswerContract {
    interface View extends BaseView {
        /**
         * The whole result arrives as a single ExamInfo, not as a paged or plain list.
         */
        void showDoneQuestionList(ExamInfo result);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View mView, ManagerModel mModel) {
            super(mView, mModel);
        }

        /**
         * Needs both the examId and the personId.
         */
        public abstract void getDoneQuestionList(String examId, String personId);
    }
}
