/*
 * queryUser takes no arguments, so this contract does not choose which user is fetched. The View's
 * showUserInfo receives a single UserInfo.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.UserInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface UserInfoContract {

    interface View extends BaseView {
        void showUserInfo(UserInfo userInfo);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void queryUser();
    }
}
