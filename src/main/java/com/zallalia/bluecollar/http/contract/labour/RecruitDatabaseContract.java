package com.zallalia.bluecollar.http.contract.labour;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.RecruitDatabaseInfo;
import com.zallalia.bluecollar.http.model.LabourModel;

public interface RecruitDatabaseContract {

    interface View extends BaseView {
        void showRecruitDatabase(PageInfo<RecruitDatabaseInfo> pageInfo);
    }

    abstract class Presenter extends BasePresenter<View, LabourModel> {

        public Presenter(View view, LabourModel model) {
            super(view, model);
        }

        /**
         * workType is a boxed Integer and may be null; pageNum is a primitive int and is always
         * sent.
         */
        public abstract void getRecruitDatabase(String areaId, int pageNum, Integer workType, String workName);
    }
}
