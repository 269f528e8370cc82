/*
 * Queries the loan list filtered by status, name and worker account, and shows the returned list
 * or an error message for a failed response or request. Callbacks act only while isAttach holds,
 * and the finish handler runs the base class's onFinish before hiding progress.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.LoanListInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerLoanContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class ManagerLoanListPresenter extends ManagerLoanContract.Presenter {

    public ManagerLoanListPresenter(ManagerLoanContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getLoanList(int status, String name, String workerAccount) {
        // All three filters go to the model unchanged. There is no onStart, so only the finish
        // step touches the indicator. The anonymous TypeToken keeps the List<LoanListInfo> element
        // type at runtime so Gson can parse each item.
        model.getLoanList(status, name, workerAccount, new JsonCallback<ResponseData<List<LoanListInfo>>>(
                new TypeToken<ResponseData<List<LoanListInfo>>>() {
                }) {

            @Override
            public void onSuccess(ResponseData<List<LoanListInfo>> listResponseData) {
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
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
