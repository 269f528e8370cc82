package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.ManagerModel;

public interface ProjectInviteTotalContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Asks for the invite total, taking only a pageNum. The result reaches the view as a single
         * int through showProjectInviteTotal.
         */
        public abstract void getProjectInviteTotal(int pageNum);

    }

    interface View extends BaseView {

        void showProjectInviteTotal(int total);

    }

}
