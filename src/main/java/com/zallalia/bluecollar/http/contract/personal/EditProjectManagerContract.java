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
         * Edits one manager by id, name and phone. showEditResult carries no data back.
         */
        public abstract void editProjectManagerList(String id, String name, String phone);

    }

    interface View extends BaseView {

        void showEditResult();

    }

}
