/*
 * Pairs a presenter built on PersonalModel with a view for deleting by a string id. The view's
 * delectSuccessDeal callback takes no arguments, so it carries no data back.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface DelectManagerPersonnelContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        abstract public void delectManager(String id);

    }

    interface View extends BaseView {
        void delectSuccessDeal();

    }

}
