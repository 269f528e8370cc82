/*
 * Declares the SMS code contract. The View adds nothing to BaseView, and the Presenter, built on
 * PersonalModel, declares a single request.
 */
package com.zallalia.bluecollar.http.contract.common;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface SmsCodeContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View mView, PersonalModel mModel) {
            super(mView, mModel);
        }

        /**
         * Four inputs are sent. type is a primitive int, so it always has a value, while key, code
         * and mobile are Strings.
         */
        public abstract void getSmsCode(String key, String code, String mobile, int type);
    }
}
