/*
 * Declares the paged team search. The Presenter, built on LabourModel, filters teams by areaId,
 * keyWord, personNumType and workType. The View receives each page as a PageInfo of
 * TeamDatabaseInfo.
 */
package com.zallalia.bluecollar.http.contract.labour;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.TeamDatabaseInfo;
import com.zallalia.bluecollar.http.model.LabourModel;

public interface TeamDatabaseContract {

    interface View extends BaseView {
        /**
         * Gets one page per call, the page that matches the pageNum passed to getTeamDatabase.
         */
        void showTeamDatabase(PageInfo<TeamDatabaseInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, LabourModel> {

        public Presenter(View mView, LabourModel mModel) {
            super(mView, mModel);
        }

        /**
         * personNumType and workType are boxed Integer, so either may be null; pageNum is a
         * primitive int.
         */
        public abstract void getTeamDatabase(String areaId, int pageNum, String keyWord, Integer personNumType, Integer workType);
    }
}
