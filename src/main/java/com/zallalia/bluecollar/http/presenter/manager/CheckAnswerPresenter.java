/*
 * Loads the questions already answered in one exam by one person. It passes examId and personId to
 * ManagerModel and hands the ExamInfo result to the view. It shows a loading message in onStart
 * and hides it in onFinish, and reports a server rejection or transport error through showError,
 * all only while isAttach is true.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ExamInfo;
import com.zallalia.bluecollar.http.contract.manager.CheckAnswerContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

/**
 * 描述：获取已答试题
 */
public class CheckAnswerPresenter extends CheckAnswerContract.Presenter {
    public CheckAnswerPresenter(CheckAnswerContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * The ExamInfo from getResult goes to the view as it is, with no null check in this method. A
     * rejection from the server shows errmsg, and a failed request shows the message from the
     * callback.
     */
    @Override
    public void getDoneQuestionList(String examId, String personId) {
        model.getDoneQuestionList(examId, personId, new JsonCallback<ResponseData<ExamInfo>>(new TypeToken<ResponseData<ExamInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<ExamInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showDoneQuestionList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (isAttach) {
                    view.showError(msg);
                }
            }

            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }
        });
    }
}
