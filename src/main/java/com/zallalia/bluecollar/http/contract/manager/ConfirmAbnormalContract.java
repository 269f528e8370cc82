/*
 * Confirms one abnormal item through a Presenter built on ManagerModel, then reports success to
 * the View by list position.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.ManagerModel;

public interface ConfirmAbnormalContract {

    interface View extends BaseView {
        /**
         * confirmSuccess reports the position that was passed to confirmAbnormal.
         */
        void confirmSuccess(int position);
    }

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Takes the caller's position first and linkId second. Passing the same position lets the
         * View find the row that was confirmed.
         */
        public abstract void confirmAbnormal(int position, String linkId);
    }
}
