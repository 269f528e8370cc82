/*
 * registerRole takes two ints, type and industry, and this contract sets no range for either. As
 * in RegisterMobileContract, the View's dealRegisterResult receives a LoginInfo.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface RegisterRoleContract {

    interface View extends BaseView {
        void dealRegisterResult(LoginInfo loginInfo);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void registerRole(int type, int industry);
    }
}
