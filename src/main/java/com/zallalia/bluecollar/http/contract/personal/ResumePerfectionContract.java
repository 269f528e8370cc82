/*
 * getResumePerfection takes no arguments, and the View's showIsResumePerfection receives an int
 * rather than a boolean. This contract does not define what the int values mean.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface ResumePerfectionContract {

    interface View extends BaseView {
        void showIsResumePerfection(int isResumePerfection);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void getResumePerfection();
    }
}
