package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.LoanListInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface ManagerLoanContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * The parameter is named pageIndex, not pageNum. View.showLoanList gets a bare List, so no
         * page metadata comes back.
         */
        public abstract void getLoanList(int pageIndex, String name, String projectId);
    }


    interface View extends BaseView {

        void showLoanList(List<LoanListInfo> loanListInfoList);
    }

}
