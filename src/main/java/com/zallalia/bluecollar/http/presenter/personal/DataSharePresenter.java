/*
 * Fetches the report process as a list of ReportProcessInfo through PersonalModel and shows it on
 * the DataShareContract view. The request takes no arguments. Its callback shows a loading message
 * on start, passes the list or an error text, and hides progress at the end, each only while
 * isAttach is true.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ReportProcessInfo;
import com.zallalia.bluecollar.http.contract.personal.DataShareContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public class DataSharePresenter extends DataShareContract.Presenter {

    public DataSharePresenter(DataShareContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getReportProcess() {
        // The list comes back unpaged, so the TypeToken names List<ReportProcessInfo> directly
        // inside ResponseData. The list is passed to the view as received, with no null or empty
        // check here.
        model.getReportProcess(new JsonCallback<ResponseData<List<ReportProcessInfo>>>(
                new TypeToken<ResponseData<List<ReportProcessInfo>>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<List<ReportProcessInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showReportProcess(data.getResult());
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
                    view.hideProgress();
                }
            }
        });
    }
}
