/*
 * Declares a presenter over ManagerModel with three paged project list queries: personal, group
 * and enterprise. Its view takes each page as a PageInfo of ManagerProjectInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.ManagerProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface ManagerHomeListContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        abstract public void getManagerHomePersonalList(int pageNum);

        /**
         * pageNum comes last here. In getManagerHomePersonalList, pageNum is the only argument.
         */
        abstract public void getManagerHomeGroupList(String partnerId, String searchStartDate, String searchEndDate, String keyword, int pageNum);

        /**
         * pageNum is last here, as in getManagerHomeGroupList. The View has only one callback, so
         * it cannot tell which of the three queries a page came from.
         */
        abstract public void getManagerHomeEnterpriseList(String areaId, String projStatus, int pageNum);
    }

    interface View extends BaseView {

        void showProjectList(PageInfo<ManagerProjectInfo> projectInfoList);
    }

}
