/*
 * Presenter is typed on this View and on PersonalModel. doLogin takes a LoginInfoEntity, while the
 * View receives a LoginInfo in dealLoginResult and also has a separate doFreshmanLogin callback
 * that takes no arguments.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.LoginInfoEntity;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface LoginContract {

    interface View extends BaseView {
        void dealLoginResult(LoginInfo loginInfo);

        void doFreshmanLogin();
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void doLogin(LoginInfoEntity loginInfo);
    }
}
