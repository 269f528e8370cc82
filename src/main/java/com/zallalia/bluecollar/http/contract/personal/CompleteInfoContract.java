/*
 * Submits a CompleteInfoEntity through a PersonalModel-bound presenter and returns a LoginInfo to
 * the view. That is the same type CheckLoginContract delivers on a successful login.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.CompleteInfoEntity;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface CompleteInfoContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        public abstract void doCompleteInfo(CompleteInfoEntity completeInfoEntity);

    }

    interface View extends BaseView {

        void dealCompleteResult(LoginInfo loginInfo);

    }

}
