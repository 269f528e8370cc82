/*
 * Declares a presenter over ManagerModel that pages a lend staff list and deletes one lend. Its
 * view takes either the page or a list position.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.GLendStaffInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

public interface GLendStaffContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        abstract public void getLendStaffLibrary(int pageNum);

        /**
         * position comes before lendId. View.handleDeleteResult takes an int position that matches
         * this argument.
         */
        abstract public void deleteLend(int position, String lendId);
    }

    interface View extends BaseView {
        void showList(PageInfo<GLendStaffInfo> pageInfo);

        void handleDeleteResult(int position);
    }

}
