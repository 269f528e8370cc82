/*
 * Declares a presenter over ManagerModel that requests the method type list with no arguments. Its
 * view takes the result as an unpaged List of MethodTypeInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.MethodTypeInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface MethodTypeContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        abstract public void getMethodTypeList();
    }

    interface View extends BaseView {
        void showMethodTypeList(List<MethodTypeInfo> methodTypeInfoList);
    }

}
