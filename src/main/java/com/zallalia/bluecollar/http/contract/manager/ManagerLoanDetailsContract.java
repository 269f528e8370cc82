/*
 * Declares a presenter over ManagerModel that fetches a worker's loan details and repayment
 * details as two separate lists. Its view has one callback for each list.
 */
package com.zallalia.bluecollar.http.contract.manager;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.LoanDetailsListInfo;
import com.zallalia.bluecollar.data.info.RepaymentDetailsListInfo;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public interface ManagerLoanDetailsContract {

    abstract class Presenter extends BasePresenter<View, ManagerModel> {

        public Presenter(View view, ManagerModel model) {
            super(view, model);
        }

        /**
         * Both calls take only workerAccount. Each one answers through its own callback,
         * showRepaymentList or showLoanList.
         */
        public abstract void getRepaymentDetailsList(String workerAccount);

        public abstract void getLoanDetailsList(String workerAccount);
    }


    interface View extends BaseView {

        /**
         * Takes an unpaged List of LoanDetailsListInfo. It pairs with getLoanDetailsList.
         */
        void showLoanList(List<LoanDetailsListInfo> loanDetailsListInfoList);

        /**
         * Takes an unpaged List of RepaymentDetailsListInfo. This contract sets no order between
         * the two list callbacks.
         */
        void showRepaymentList(List<RepaymentDetailsListInfo> repaymentDetailsListInfoList);
    }

}
