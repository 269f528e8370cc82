package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface GGroupLibraryContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        abstract public void getGGroupLibrary(int pageNum, Integer type, Integer status, String name, String projectId);

        /**
         * Filters by groupId instead of type and name. Both list calls feed the same
         * View.showList.
         */
        abstract public void getAssignGroupLibrary(int pageNum, String groupId, Integer status);

        /**
         * position is the same value View.leaveSuccess takes back, so the view can act on that
         * index.
         */
        abstract public void leaveGroup(int position, String groupId);
    }

    interface View extends BaseView {
        void showList(PageInfo<GGroupLibraryInfo> pageInfo);

        void leaveSuccess(int position);
    }

}
