/*
 * Loads an exam's questions and submits a person's answers through ManagerModel, passing each
 * outcome to the contract view. Both requests use the same callback shape. onStart shows a loading
 * message. onSuccess checks the response's own success flag and then picks either the result
 * method or showError. onError shows the transport message, and onFinish hides the progress. Every
 * view call is skipped while isAttach is false, so a response that arrives in that state changes
 * nothing on screen.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ExamInfo;
import com.zallalia.bluecollar.data.info.MyAnswerInfo;
import com.zallalia.bluecollar.http.contract.manager.SecurityAnswerContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class SecurityAnswerPresenter extends SecurityAnswerContract.Presenter {

    public SecurityAnswerPresenter(SecurityAnswerContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getQuestionList(String examId) {
        // The anonymous TypeToken subclass keeps the full generic type ResponseData<ExamInfo>
        // available at runtime, which Gson needs to parse the body into that type; a plain class
        // literal would lose the ExamInfo argument.
        model.getQuestionList(examId, new JsonCallback<ResponseData<ExamInfo>>(new TypeToken<ResponseData<ExamInfo>>() {
        }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<ExamInfo> rd) {
                if (isAttach) {
                    // A response that arrived but carries a failure flag goes to the view as the
                    // server's errmsg, not as a question list.
                    if (rd.isSuccess()) {
                        view.showQuestionList(rd.getResult());
                    } else {
                        view.showError(rd.getErrmsg());
                    }
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void commitAnswer(String examId, String personId, List<MyAnswerInfo> answerList) {
        // The answer list is passed to the model as given; the reply is read as a String and
        // handed unchanged to showAnswerResult.
        model.commitAnswer(examId, personId, answerList, new JsonCallback<ResponseData<String>>(new
                TypeToken<ResponseData<String>>() {
        }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<String> rd) {
                if (isAttach) {
                    if (rd.isSuccess()) {
                        view.showAnswerResult(rd.getResult());
                    } else {
                        view.showError(rd.getErrmsg());
                    }
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
