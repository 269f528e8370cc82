/*
 * doLogout takes no arguments and the View's dealLogoutResult receives none, so no outcome data
 * passes through either signature in this contract.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface LogoutContract {

    interface View extends BaseView {
        void dealLogoutResult();
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void doLogout();
    }
}
