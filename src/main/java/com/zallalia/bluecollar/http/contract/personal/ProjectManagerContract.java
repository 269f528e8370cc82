/*
 * Lists and removes project managers. getProjectManagerList takes no arguments, and the View
 * receives a single ProjectManagerInfo rather than a page. deleteProjectManager takes a list
 * position and an account string.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ProjectManagerInfo;
import com.zallalia.bluecollar.http.model.PersonalModel;

public interface ProjectManagerContract {

    interface View extends BaseView {
        void showProjectManagerList(ProjectManagerInfo projectManagerInfo);

        void handleDelete(int position);
    }

    abstract class Presenter extends BasePresenter<View, PersonalModel> {

        /**
         * Passes the view and model unchanged to BasePresenter's constructor.
         */
        public Presenter(View view, PersonalModel model) {
            super(view, model);
        }

        // 业务
        public abstract void getProjectManagerList();

        /**
         * Takes both a list position and a managerAccount; handleDelete receives only the position.
         */
        public abstract void deleteProjectManager(int position, String managerAccount);
    }
}
