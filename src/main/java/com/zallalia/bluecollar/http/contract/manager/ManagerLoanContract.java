/*
 * Declares a presenter over ManagerModel that requests a loan list filtered by status, name and
 * worker account. Its view takes the result as a List of LoanListInfo.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.LoanListInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface ManagerLoanContract {

    /**
     * In getLoanList, status is a primitive int and cannot be left null. name and workerAccount
     * are Strings and can be.
     */
    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * View.showLoanList gets a bare List, so no page metadata comes back.
         */
        public abstract void getLoanList(int status, String name, String workerAccount);
    }


    interface View extends BaseView {

        void showLoanList(List<LoanListInfo> loanListInfoList);
    }

}
