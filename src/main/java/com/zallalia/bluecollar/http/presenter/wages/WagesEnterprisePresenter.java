/*
 * Loads one page of enterprise wage records for a project and wage month from the wages model. It
 * passes the page to showWagesList, or passes the error message to showError. The request's
 * JsonCallback guards each view call with isAttach. It closes with hideProgress on every outcome.
 */
package com.zallalia.bluecollar.http.presenter.wages;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesManagerInfo;
import com.zallalia.bluecollar.http.contract.wages.WagesEnterpriseContract;
import com.zallalia.bluecollar.http.model.WagesModel;

public class WagesEnterprisePresenter extends WagesEnterpriseContract.Presenter {

    public WagesEnterprisePresenter(WagesEnterpriseContract.View view, WagesModel model) {
        super(view, model);
    }

    @Override
    public void getWagesEnterpriseList(String projId, String wagesMonth, int pageNum) {
        // projId, wagesMonth and pageNum pass through unchanged. The month string's format is set
        // by the model and server, not here.
        model.getWagesEnterpriseList(projId, wagesMonth, pageNum,
                new JsonCallback<ResponseData<PageInfo<WagesManagerInfo>>>(
                new TypeToken<ResponseData<PageInfo<WagesManagerInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<WagesManagerInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The reply is parsed as PageInfo<WagesManagerInfo>, the same element type
                        // used by the wage manager list, and is shown without a null check.
                        view.showWagesList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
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
                if (isAttach) {
                    // Placing hideProgress in onFinish clears the view's progress whether the load
                    // succeeded or failed.
                    view.hideProgress();
                }
            }
        });
    }
}
