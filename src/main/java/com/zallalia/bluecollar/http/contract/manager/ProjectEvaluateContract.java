/*
 * Declares a presenter over ManagerModel that fetches project evaluations for a project and an
 * account. Its view takes them as a List of ProjectEvaluateInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ProjectEvaluateInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface ProjectEvaluateContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        /**
         * Passes view and model straight to BasePresenter.
         */
        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * projId comes before account. Results come back unpaged as a List of ProjectEvaluateInfo.
         */
        abstract public void getProjectEvaluateList(String projId, String account);
    }

    interface View extends BaseView {
        void showList(List<ProjectEvaluateInfo> infoList);
    }

}
