/*
 * Serves a wage management screen with two wages-model requests that share the same filters: type,
 * project, group and wage month. One request loads a page of wage records. The other loads a total
 * as a string. List replies go to showWagesList, and the total goes to showWagesTotal. Failures go
 * to showError, and all view calls wait on isAttach.
 */
package com.zallalia.bluecollar.http.presenter.wages;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesManagerInfo;
import com.zallalia.bluecollar.http.contract.wages.WagesManagerContract;
import com.zallalia.bluecollar.http.model.WagesModel;

public class WagesManagerPresenter extends WagesManagerContract.Presenter {

    public WagesManagerPresenter(WagesManagerContract.View view, WagesModel model) {
        super(view, model);
    }

    @Override
    public void getWagesManagerList(int type, String projId, String groupId, String wagesMonth, int pageNum) {
        // All five filters plus pageNum are forwarded in order. The result is a PageInfo of
        // WagesManagerInfo handed to the view whole.
        model.getWagesManagerList(type, projId, groupId, wagesMonth, pageNum,
                new JsonCallback<ResponseData<PageInfo<WagesManagerInfo>>>(
                new TypeToken<ResponseData<PageInfo<WagesManagerInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<WagesManagerInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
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
                    // Only the list request hides progress when it finishes. The total request has
                    // no onFinish, so it leaves any progress state alone.
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void getWagesManagerTotal(int type, String projId, String groupId, String wagesMonth) {
        // The total uses the same filters minus pageNum and is parsed as a plain String. It is not
        // converted to a number here.
        model.getWagesManagerTotal(type, projId, groupId, wagesMonth, new JsonCallback<ResponseData<String>>(
                new TypeToken<ResponseData<String>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // A null total is shown as the string "0" rather than passed on as null.
                        // For example, a server result of null shows "0", while "1200.50" is shown
                        // as is.
                        view.showWagesTotal(data.getResult() != null ? data.getResult() : "0");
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
        });
    }
}
