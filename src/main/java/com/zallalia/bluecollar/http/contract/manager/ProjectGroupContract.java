package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface ProjectGroupContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        abstract public void getProjectAllGroupList(String projId);

        /**
         * Both fetches take only projId and feed the same View.showProjectAllGroupList, so the
         * callback does not say which one ran.
         */
        abstract public void getProjectAllGroupListProject(String projId);
    }

    interface View extends BaseView {
        void showProjectAllGroupList(List<GGroupLibraryInfo> allGroupList);
    }

}
