/*
 * Loads one bank account's details by id from the personal model and shows them on the view.
 * getBankAccountInfo registers a JsonCallback whose TypeToken makes it parse
 * ResponseData<BankAccountInfo>. Because of that, getResult on success is already a
 * BankAccountInfo that can go straight to showDetail. A loading indicator is raised in onStart and
 * lowered in onFinish. Both overrides call super first, so JsonCallback's own onStart and onFinish
 * run before the view is touched.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.BankAccountInfo;
import com.zallalia.bluecollar.http.contract.personal.BankAccountInfoContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

/**
 * @描 述: 银行账户详情presenter
 */

public class BankAccountInfoPresenter extends BankAccountInfoContract.Presenter {

    public BankAccountInfoPresenter(BankAccountInfoContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getBankAccountInfo(String bankAccountId) {
        model.getBankAccountInfo(bankAccountId, new JsonCallback<ResponseData<BankAccountInfo>>(new TypeToken<ResponseData<BankAccountInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<BankAccountInfo> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showDetail(responseData.getResult());
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                // Progress is hidden here as well as in onFinish, so an error clears the indicator
                // without relying on onFinish.
                if (isAttach) {
                    view.showError(errMsg);
                    view.hideProgress();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                if (isAttach) {
                    view.showProgress("正在加载中...");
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
