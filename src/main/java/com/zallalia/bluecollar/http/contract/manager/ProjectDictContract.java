/*
 * Declares a presenter over ManagerModel that requests project dictionary entries by foreman
 * account, project id and type. Its view takes an unpaged List of ProjectDictInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ProjectDictInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface ProjectDictContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * All three arguments are Strings, type included, so any of them can be null.
         */
        abstract public void getProjectDict(String foremanAccount, String projId, String type);
    }

    interface View extends BaseView {
        void showList(List<ProjectDictInfo> infoList);
    }

}
