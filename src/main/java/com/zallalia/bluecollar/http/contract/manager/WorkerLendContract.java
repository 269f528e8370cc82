/*
 * Sends one WorkerLendEntity through a ManagerModel-bound presenter, in the same shape as
 * WorkerCreditContract: a single submit method and an argument-less handleResult, so nothing from
 * the response reaches the view.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.WorkerLendEntity;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface WorkerLendContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        public abstract void lendWorker(WorkerLendEntity workerLendEntity);

    }

    interface View extends BaseView {

        void handleResult();

    }

}
