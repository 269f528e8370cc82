package com.zallalia.bluecollar.http.presenter.personal;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.zallalia.bluecollar.http.contract.personal.LoginEMContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class LoginEMPresenter extends LoginEMContract.Presenter {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoginEMPresenter(LoginEMContract.View view, PersonalModel model) {
        super(view, model);
    }

    /**
     * Signs in to the chat service. The SDK may answer on its own thread, so a failure is shown
     * from the main thread; being signed in already counts as success.
     */
    @Override
    public void doLoginEM(String username, String password) {
        model.doLoginEM(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(final int code, final String error) {
                if (code == EMError.USER_ALREADY_LOGIN) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isAttach) {
                            view.showError(error);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
