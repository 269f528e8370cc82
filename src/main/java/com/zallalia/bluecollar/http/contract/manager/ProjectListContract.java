/*
 * Pairs a view that shows one PageInfo of ProjectListInfo with a presenter bound to ManagerModel.
 * Its only request, getProjectList, takes no arguments and returns void, so the projects reach the
 * view only through showProjectList.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectListInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface ProjectListContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        public abstract void getProjectList();

    }

    interface View extends BaseView {

        void showProjectList(PageInfo<ProjectListInfo> listInfo);

    }

}
