/*
 * Declares a presenter over ManagerModel that requests a page of staff filtered by areaId, keyWord
 * and a GStaffLibraryEntity. Its view takes the page as a PageInfo of GSceneStaffInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.info.GSceneStaffInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface GSceneStaffContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * The parameters match GStaffLibraryContract.getGroupStaffLibrary exactly. Only the item
         * type of the View's page differs.
         */
        abstract public void getGroupStaffLibrary(int pageNum, String areaId, String keyWord, GStaffLibraryEntity gStaffLibraryEntity);
    }

    interface View extends BaseView {
        void showList(PageInfo<GSceneStaffInfo> pageInfo);
    }

}
