/*
 * registerMobile takes a mobile number and a code as strings. The View's dealRegisterResult
 * receives a LoginInfo, the same type that LoginContract's View gets in dealLoginResult.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface RegisterMobileContract {

    interface View extends BaseView {
        void dealRegisterResult(LoginInfo loginInfo);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void registerMobile(String mobile, String code);
    }
}
