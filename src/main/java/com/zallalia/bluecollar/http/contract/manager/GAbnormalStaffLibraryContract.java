package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.GAbnormalStaffLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface GAbnormalStaffLibraryContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * status is a boxed Integer, so it can be null, unlike pageNum. projectId is the last
         * argument.
         */
        abstract public void getGroupAbnormalStaffLibrary(int pageNum, String startTime, String endTime, Integer status, String projectId);
    }

    interface View extends BaseView {
        /**
         * Receives one page of GAbnormalStaffLibraryInfo per request.
         */
        void showList(PageInfo<GAbnormalStaffLibraryInfo> pageInfo);
    }

}
