/*
 * Declares a presenter over ManagerModel that fetches one lend's detail by id. Its view takes the
 * detail as a LendDetailInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.LendDetailInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface LendDetialContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {
        /**
         * Passes view and model to BasePresenter. This class adds no fields.
         */
        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Fetches by lendId. The detail reaches View.showDetail as one LendDetailInfo.
         */
        abstract public void getLendDetail(String lendId);
    }

    interface View extends BaseView {
        void showDetail(LendDetailInfo lendDetailInfo);
    }

}
