/*
 * Declares a presenter over ManagerModel for two paged group list queries and a leave request. Its
 * view takes either a page of GGroupLibraryInfo or the list position of a group that was left.
 */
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

        /**
         * status and type are boxed Integers, so either can be null. pageNum is a primitive int
         * and cannot be.
         */
        abstract public void getGGroupLibrary(int pageNum, Integer status, Integer type, String projId, String keyword);

        /**
         * Filters by keyword and type only, without status or projId. Both list calls feed the same
         * View.showList.
         */
        abstract public void getAssignGroupLibrary(int pageNum, String keyword, Integer type);

        /**
         * Takes a list position with groupId. View.leaveSuccess takes an int position of the same
         * kind, so a row index can go with the request.
         */
        abstract public void leaveGroup(int position, String groupId);
    }

    interface View extends BaseView {
        void showList(PageInfo<GGroupLibraryInfo> pageInfo);

        void leaveSuccess(int position);
    }

}
