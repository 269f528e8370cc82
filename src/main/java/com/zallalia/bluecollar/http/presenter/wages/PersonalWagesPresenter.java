/*
 * Loads one page of a person's wage records for a project from the wages model. It shows the page
 * through showWagesList, or shows the error text. The anonymous JsonCallback checks isAttach
 * before each view call. It ends every request with hideProgress.
 */
package com.zallalia.bluecollar.http.presenter.wages;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesPersonalInfo;
import com.zallalia.bluecollar.http.contract.wages.PersonalWagesContract;
import com.zallalia.bluecollar.http.model.WagesModel;

public class PersonalWagesPresenter extends PersonalWagesContract.Presenter {

    public PersonalWagesPresenter(PersonalWagesContract.View view, WagesModel model) {
        super(view, model);
    }

    @Override
    public void getPersonalWagesList(String projId, int pageNum) {
        // projId and pageNum are forwarded as is. The reply is parsed as a PageInfo of
        // WagesPersonalInfo, and the PageInfo keeps the paging details for the view.
        model.getPersonalWagesList(projId, pageNum,
                new JsonCallback<ResponseData<PageInfo<WagesPersonalInfo>>>(
                new TypeToken<ResponseData<PageInfo<WagesPersonalInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<WagesPersonalInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The PageInfo goes to the view whole, so appending or replacing rows for
                        // later pages is the view's decision.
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
                // hideProgress runs after both success and error, so any progress the view showed
                // before the page load is cleared here.
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
