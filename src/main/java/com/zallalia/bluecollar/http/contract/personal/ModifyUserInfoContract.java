/*
 * updateUserInfo takes a RequestParams that the caller builds, together with a resumeId string.
 * The View's showModifyResult receives the raw ResponseData, so any check of the reply falls to
 * the View's implementation.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.http.RequestParams;
import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface ModifyUserInfoContract {
    interface View extends BaseView {
        void showModifyResult(ResponseData info);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        public abstract void updateUserInfo(RequestParams params, String resumeId);
    }
}
