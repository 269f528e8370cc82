package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.PersonalModel;

public interface EditProjectManagerContract {

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        /**
         * All managers go as one string, managerStr, not as a list. showEditResult carries no data
         * back.
         */
        public abstract void editProjectManagerList(String projectId, String managerStr, String productType);

    }

    interface View extends BaseView {

        void showEditResult();

    }

}
