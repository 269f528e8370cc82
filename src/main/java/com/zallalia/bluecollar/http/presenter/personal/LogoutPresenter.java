/*
 * Logs the user out through PersonalModel and tells the LogoutContract view when the server
 * confirms it. The contract method doLogout calls model.doLoginOut. The callback shows an exiting
 * message on start and hides progress at the end.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.personal.LogoutContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class LogoutPresenter extends LogoutContract.Presenter {

    public LogoutPresenter(LogoutContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void doLogout() {
        model.doLoginOut(new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在退出...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // dealLogoutResult runs only when isSuccess is true. A rejected reply or a
                        // call to onError reaches the view only as showError, so the view's logout
                        // handling depends on the server accepting the request.
                        view.dealLogoutResult();
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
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
