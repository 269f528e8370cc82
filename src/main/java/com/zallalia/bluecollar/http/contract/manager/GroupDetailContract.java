/*
 * Declares a presenter over ManagerModel that fetches one group's details and a page of its
 * workers. Its view has a separate callback for each of the two results.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.GroupDetailInfo;
import com.zallalia.bluecollar.data.info.GroupWorkerInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface GroupDetailContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * projectId comes first, then groupId, the same order as GroupInfoContract.getGroupInfo.
         */
        abstract public void getGroupDetailInfo(String projectId, String groupId);

        /**
         * pageNum sits between groupId and projId. The page arrives through
         * View.showGroupWorkerList.
         */
        abstract public void getGroupWorkerList(String groupId, int pageNum, String projId);
    }

    interface View extends BaseView {
        /**
         * Takes a single GroupDetailInfo, not a list or a page.
         */
        void showGroupDetail(GroupDetailInfo groupDetailInfo);

        /**
         * The PageInfo wrapper pairs with the paged getGroupWorkerList request. Each item is a
         * GroupWorkerInfo.
         */
        void showGroupWorkerList(PageInfo<GroupWorkerInfo> workerList);
    }

}
