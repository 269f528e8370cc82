/*
 * Defines a two-step exchange over ManagerModel: the presenter loads an exam's questions for the
 * view, then submits the collected answers for that exam. Both presenter methods return void, so
 * the view sees outcomes only through showQuestionList and showAnswerResult.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ExamInfo;
import com.zallalia.bluecollar.data.info.MyAnswerInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface SecurityAnswerContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Loads the exam for this examId. The questions reach the view as one ExamInfo.
         */
        public abstract void getQuestionList(String examId);

        /**
         * Takes the same examId as getQuestionList plus the answering personId and the answers;
         * the outcome reaches the view only as the String passed to showAnswerResult.
         */
        public abstract void commitAnswer(String examId, String personId, List<MyAnswerInfo> answerList);

    }

    interface View extends BaseView {

        void showQuestionList(ExamInfo info);

        void showAnswerResult(String showMsg);

    }

}
