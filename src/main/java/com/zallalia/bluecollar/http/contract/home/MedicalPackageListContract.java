/*
 * Defines a package lookup by a String medical service ID. Unlike the paged contracts beside it,
 * the result is a single MedicalPackageInfo rather than a PageInfo.
 */
package com.zallalia.bluecollar.http.contract.home;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.MedicalPackageInfo;
import com.zallalia.bluecollar.http.model.HomeModel;

public interface MedicalPackageListContract {

    interface View extends BaseView {
        void showList(MedicalPackageInfo info);
    }

    abstract class Presenter extends BasePresenter<View, HomeModel> {

        public Presenter(View view, HomeModel model) {
            super(view, model);
        }

        /**
         * No page number is passed, so each call asks for the whole result for that ID.
         */
        public abstract void getMedicalPackageList(String medicalServiceID);
    }
}
