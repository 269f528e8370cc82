/*
 * resetPassword takes pwd, newPwd and a code, all as strings. The View's showResetPassword
 * receives the raw ResponseData, so checking the reply is left to the View.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface ResetPasswordContract {

    interface View extends BaseView {
        void showResetPassword(ResponseData responseData);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void resetPassword(String pwd, String newPwd, String code);
    }
}
