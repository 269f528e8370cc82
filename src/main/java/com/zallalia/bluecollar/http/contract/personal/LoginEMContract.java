/*
 * The Presenter declares one request, doLoginEM, which takes the username and password as plain
 * strings. Its View adds no callbacks beyond those BaseView already declares.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface LoginEMContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void doLoginEM(String username, String password);
    }
}
