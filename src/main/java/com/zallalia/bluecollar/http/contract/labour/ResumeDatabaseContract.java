package com.zallalia.bluecollar.http.contract.labour;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ResumeInfo;
import com.zallalia.bluecollar.http.model.LabourModel;

public interface ResumeDatabaseContract {

    /**
     * Presenter is declared before View here. Member order inside an interface has no effect in
     * Java.
     */
    abstract class Presenter extends BasePresenter<View, LabourModel> {

        public Presenter(View view, LabourModel model) {
            super(view, model);
        }

        /**
         * workType is a boxed Integer and may be null; pageNum is a primitive int and is always
         * required.
         */
        public abstract void getResumeDatabase(String areaId, int pageNum, String keyWord, Integer workType);
    }

    interface View extends BaseView {
        void showResumeDatabase(PageInfo<ResumeInfo> pageInfo);
    }
}
