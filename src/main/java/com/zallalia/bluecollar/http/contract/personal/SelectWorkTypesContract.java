/*
 * This Presenter is typed on SelectWorkTypeSModel rather than the PersonalModel used by every
 * other contract here, and it declares no request method of its own. Its View receives a single
 * SelectWorkTypesInfo.
 */
package com.zallalia.bluecollar.http.contract.personal;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.SelectWorkTypesInfo;
import com.zallalia.bluecollar.http.model.SelectWorkTypeSModel;

public interface SelectWorkTypesContract {

    interface View extends BaseView {
        void showList(SelectWorkTypesInfo info);
    }

    abstract class Presenter extends BasePresenter<View, SelectWorkTypeSModel> {

        public Presenter(View view, SelectWorkTypeSModel model) {
            super(view, model);
        }
    }
}
