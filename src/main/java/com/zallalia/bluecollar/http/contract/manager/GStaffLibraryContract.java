/*
 * Declares a presenter over ManagerModel that requests a page of group staff filtered by areaId,
 * keyWord and a GStaffLibraryEntity. Its view takes the page as a PageInfo of GStaffLibraryInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.info.GStaffLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface GStaffLibraryContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        abstract public void getGroupStaffLibrary(int pageNum, String areaId, String keyWord, GStaffLibraryEntity gStaffLibraryEntity);
    }

    interface View extends BaseView {
        /**
         * GSceneStaffContract's request has the same parameters, but the page items here are
         * GStaffLibraryInfo rather than GSceneStaffInfo.
         */
        void showList(PageInfo<GStaffLibraryInfo> pageInfo);
    }

}
