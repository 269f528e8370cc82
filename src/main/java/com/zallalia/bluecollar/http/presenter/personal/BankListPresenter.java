/*
 * Fetches one page of bank entries for a project from the personal model and hands that page to
 * the view. getBankList passes projectId and pageNum through unchanged, so a request for pageNum 2
 * asks the model for page 2. The JsonCallback parses ResponseData<PageInfo<DataListItemInfo>>, and
 * the whole PageInfo goes to showList.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.DataListItemInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.BankListContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

/**
 * @描 述: 银行列表presenter
 */

public class BankListPresenter extends BankListContract.Presenter {

    public BankListPresenter(BankListContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getBankList(String projectId, int pageNum) {
        // No onStart is overridden, so no progress indicator is shown from here, but the
        // hideProgress calls below still run on error and on finish.
        model.getBankList(projectId, pageNum, new JsonCallback<ResponseData<PageInfo<DataListItemInfo>>>(new TypeToken<ResponseData<PageInfo<DataListItemInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<DataListItemInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // The page object is passed whole, which leaves the paging decisions to
                        // the view.
                        view.showList(responseData.getResult());
                    } else {
                        view.showError(responseData.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errMsg) {
                if (isAttach) {
                    view.showError(errMsg);
                    view.hideProgress();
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
