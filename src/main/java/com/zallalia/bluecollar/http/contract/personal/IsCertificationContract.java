/*
 * isCertification takes no arguments and reports back a single int through showIsCertification;
 * this contract gives that int's values no meaning.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface IsCertificationContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        public abstract void isCertification();

    }

    interface View extends BaseView {

        void showIsCertification(int isAuthenticated);

    }

}
