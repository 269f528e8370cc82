/*
 * Submits one WorkerCreditEntity through a ManagerModel-bound presenter. The view's handleResult
 * takes no arguments, so no data from the response is passed back to the view.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.WorkerCreditEntity;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface WorkerCreditContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        public abstract void addCredit(WorkerCreditEntity workerCreditEntity);

    }

    interface View extends BaseView {

        void handleResult();

    }

}
