/*
 * checkLogin takes no arguments, so any input it needs must come from its implementation. Its
 * outcome splits into two view callbacks: dealLoginSuccess with a LoginInfo, or dealLoginFail with
 * nothing.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface CheckLoginContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        public abstract void checkLogin();

    }

    interface View extends BaseView {

        void dealLoginSuccess(LoginInfo info);

        void dealLoginFail();

    }

}
