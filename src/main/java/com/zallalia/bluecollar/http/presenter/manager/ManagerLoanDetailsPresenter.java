/*
 * Loads two lists for one worker account, loan records and repayment records, each through its own
 * model call and callback, and sends them to separate view methods. The two requests are
 * independent of each other and neither shows progress when it starts. Failures from either go to
 * the same showError, whether the response is marked unsuccessful or the callback reports an
 * error.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.LoanDetailsListInfo;
import com.zallalia.bluecollar.data.info.RepaymentDetailsListInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerLoanDetailsContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class ManagerLoanDetailsPresenter extends ManagerLoanDetailsContract.Presenter{

    public ManagerLoanDetailsPresenter(ManagerLoanDetailsContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getLoanDetailsList(String workerAccount) {
        // workerAccount is passed through unchanged. The result list is handed to showLoanList as
        // returned, so an empty list reaches the view unchanged.
        model.getLoanDetailsList(workerAccount, new JsonCallback<ResponseData<List<LoanDetailsListInfo>>>(
                new TypeToken<ResponseData<List<LoanDetailsListInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<List<LoanDetailsListInfo>> listResponseData) {
                if (isAttach) {
                    if (listResponseData.isSuccess()) {
                        view.showLoanList(listResponseData.getResult());
                    } else {
                        view.showError(listResponseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onFinish() {
                // super.onFinish() runs first, so the base callback's own finish handling still
                // happens even when the view is detached and the hideProgress call is skipped.
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void getRepaymentDetailsList(String workerAccount) {
        model.getRepaymentDetailsList(workerAccount, new JsonCallback<ResponseData<List<RepaymentDetailsListInfo>>>(
                new TypeToken<ResponseData<List<RepaymentDetailsListInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<List<RepaymentDetailsListInfo>> listResponseData) {
                if (isAttach) {
                    if (listResponseData.isSuccess()) {
                        view.showRepaymentList(listResponseData.getResult());
                    } else {
                        view.showError(listResponseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onFinish() {
                // Same order as the loan callback: base finish handling first, then hiding
                // progress only while attached.
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
