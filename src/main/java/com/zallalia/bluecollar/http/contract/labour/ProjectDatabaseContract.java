package com.zallalia.bluecollar.http.contract.labour;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectGroupInfo;
import com.zallalia.bluecollar.http.model.LabourModel;

public interface ProjectDatabaseContract {

    interface View extends BaseView {
        /**
         * Results arrive a page at a time as PageInfo, matching pageNum in the request.
         */
        void showProjectDatabase(PageInfo<ProjectGroupInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, LabourModel> {

        public Presenter(View view, LabourModel model) {
            super(view, model);
        }

        /**
         * engType and groupType are boxed Integer, so callers may pass null; pageNum is a primitive
         * int and must always be given.
         */
        public abstract void getProjectDatabase(String areaId, int pageNum, String keyWord, Integer engType, Integer groupType);
    }
}
