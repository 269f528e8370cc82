/*
 * Declares a presenter over ManagerModel that requests a page of staff, and a view that takes that
 * page as a PageInfo of GSceneStaffInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.GSceneStaffInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface EStaffLibraryContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Note the order: foremanAccount comes before groupId, and projId comes last.
         */
        abstract public void getEnterpriseStaffLibrary(int pageNum, String foremanAccount, String groupId, String projId);
    }

    interface View extends BaseView {
        /**
         * GSceneStaffContract.View.showList uses the same GSceneStaffInfo item type, so both pages
         * share one item class.
         */
        void showList(PageInfo<GSceneStaffInfo> pageInfo);
    }

}
