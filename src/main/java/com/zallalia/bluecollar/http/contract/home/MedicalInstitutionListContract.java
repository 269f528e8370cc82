/*
 * Defines paged loading of medical institutions. The caller passes a page number, and the view
 * receives that page as a PageInfo of MedicalInstitutionInfo through showResult.
 */
package com.zallalia.bluecollar.http.contract.home;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.MedicalInstitutionInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.HomeModel;

public interface MedicalInstitutionListContract {

    interface View extends BaseView {
        void showResult(PageInfo<MedicalInstitutionInfo> result);
    }

    abstract class Presenter extends BasePresenter<View, HomeModel> {

        public Presenter(View view, HomeModel model) {
            super(view, model);
        }

        /**
         * The caller chooses pageNum for each call, so any paging state lives in the view.
         */
        public abstract void getMedicalInstitutionList(int pageNum);
    }
}
