/*
 * Declares a presenter over ManagerModel that pages project invites and agrees to one invite by
 * id. Its view has a callback for each of the two results.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.http.ResponseData;
import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectInviteInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface ProjectInviteContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {
        public Presenter(View view, ManagerModel model) {
            super(view, model);

        }

        abstract public void getProjectInviteList(int pageNum);

        abstract public void agreeProjectInvite(String id);
    }

    interface View extends BaseView {

        void showProjectInviteList(PageInfo<ProjectInviteInfo> projectInviteInfoList);

        /**
         * Takes the raw ResponseData from the cdsp http package rather than a parsed info type,
         * unlike showProjectInviteList.
         */
        void showAgreeProjectInvite(ResponseData responseData);
    }

}
