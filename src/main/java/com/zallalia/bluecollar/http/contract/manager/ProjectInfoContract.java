/*
 * Declares a presenter over ManagerModel that requests project info with no arguments. Its view's
 * handleProjectInfo callback takes a single ProjectInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ProjectInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface ProjectInfoContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        abstract public void getProjectInfo();
    }

    interface View extends BaseView {
        void handleProjectInfo(ProjectInfo entity);
    }

}
