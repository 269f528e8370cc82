/*
 * resetPhone and verifyOldPhone take the same mobile and code strings. Each has its own View
 * callback that receives raw ResponseData, so the View can tell which request replied from which
 * callback is invoked.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface ResetPhoneContract {

    interface View extends BaseView {
        void showResetPhone(ResponseData resetPhoneInfo);

        void showVerifyOldPhone(ResponseData verifyOldPhoneInfo);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void resetPhone(String mobile, String code);

        public abstract void verifyOldPhone(String mobile, String code);
    }
}
