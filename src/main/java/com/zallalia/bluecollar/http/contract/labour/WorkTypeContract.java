/*
 * Declares the work type selection contract. The Presenter is built on LabourModel, and
 * WorkTypeInfo comes from the ui.labour package.
 */
package com.zallalia.bluecollar.http.contract.labour;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.http.model.LabourModel;
import com.zallalia.bluecollar.ui.labour.WorkTypeInfo;

import java.util.List;

public interface WorkTypeContract {

    interface View extends BaseView {
        void showData(List<WorkTypeInfo> workTypeInfoList);
    }

    abstract class Presenter extends BasePresenter<View, LabourModel> {

        public Presenter(View view, LabourModel model) {
            super(view, model);
        }

        /**
         * pid is the only input. The result reaches showData as a plain List with no pageNum, so
         * it is not paged.
         */
        public abstract void getSelectWorkType(String pid);
    }
}
