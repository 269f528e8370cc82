/*
 * Fetches the security exams for a person and project as a list and shows them on the view, or
 * shows an error. Unlike most presenters here, it creates a ManagerModel itself when none was
 * supplied.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.SecurityExamInfo;
import com.zallalia.bluecollar.http.contract.manager.SecurityExamContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class SecurityExamPresenter extends SecurityExamContract.Presenter {

    public SecurityExamPresenter(SecurityExamContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getSecurityExam(String personId, String projectId) {
        // A null model from the constructor does not stop the request; the instance created here
        // is assigned to model, so later calls reuse it instead of creating another.
        if (model == null) {
            model = ManagerModel.newInstance();
        }
        model.getSecurityExam(personId, projectId, new JsonCallback<ResponseData<List<SecurityExamInfo>>>(new TypeToken<ResponseData<List<SecurityExamInfo>>>() {
        }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<List<SecurityExamInfo>> rd) {
                if (isAttach) {
                    if (rd.isSuccess()) {
                        view.showSecurityExam(rd.getResult());
                    } else {
                        view.showError(rd.getErrmsg());
                    }
                }
            }

            // This callback has no onStart override, so it hides a progress indicator when the
            // request ends but never shows one itself.
            @Override
            public void onFinish() {
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
