/*
 * Declares a presenter over ManagerModel that requests home project info with no arguments. Its
 * view takes the result as one ManagerHomeProjectInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ManagerHomeProjectInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface ManagerHomeProjectContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {
        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Takes no parameters, not even a page number.
         */
        abstract public void getManagerHomeProject();
    }

    interface View extends BaseView {
        void showProjectInfo(ManagerHomeProjectInfo managerHomeProjectInfo);
    }

}
