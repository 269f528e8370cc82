/*
 * Saves a bank account record tied to a project id through the personal model. operateBankAccount
 * forwards the BankAccountInfo and projectId unchanged to model.operateBankAccount. Its
 * JsonCallback parses a plain ResponseData, since only the success flag and the error text are
 * read. The callback shows a saving indicator in onStart and hides it in onFinish and on error. On
 * success it shows the save notice and then calls dealResult.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.BankAccountInfo;
import com.zallalia.bluecollar.http.contract.personal.BankAccountOperateContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

/**
 * @描 述: 新增银行账号presenter
 */

public class BankAccountOperatePresenter extends BankAccountOperateContract.Presenter {

    public BankAccountOperatePresenter(BankAccountOperateContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void operateBankAccount(BankAccountInfo bankAccountInfo, String projectId) {
        model.operateBankAccount(bankAccountInfo, projectId, new JsonCallback<ResponseData>(new TypeToken<ResponseData>() {
        }) {
            @Override
            public void onSuccess(ResponseData responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // The save notice is shown through showError first, and then dealResult
                        // lets the view act on the completed save.
                        view.showError("保存成功");
                        view.dealResult();
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                if (isAttach) {
                    // Errors show the message and also hide progress here, not only in onFinish.
                    view.showError(errMsg);
                    view.hideProgress();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (isAttach) {
                    view.showProgress("正在保存中...");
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
