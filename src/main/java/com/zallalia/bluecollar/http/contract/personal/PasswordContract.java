/*
 * forgetPassword takes a PasswordInfoEntity with the mobile number as a separate string. The
 * View's dealResult receives no data, so no result details travel through this contract.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.PasswordInfoEntity;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface PasswordContract {

    interface View extends BaseView {
        void dealResult();
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void forgetPassword(PasswordInfoEntity passwordInfo, String mobile);
    }
}
