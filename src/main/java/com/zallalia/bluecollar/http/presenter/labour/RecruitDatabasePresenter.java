/*
 * Fetches one page of recruitment records from LabourModel by area, page number, an optional work
 * type code and a work name. The result is sent to showRecruitDatabase, and any error text goes to
 * showError.
 */
package com.zallalia.bluecollar.http.presenter.labour;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.RecruitDatabaseInfo;
import com.zallalia.bluecollar.http.contract.labour.RecruitDatabaseContract;
import com.zallalia.bluecollar.http.model.LabourModel;

public class RecruitDatabasePresenter extends RecruitDatabaseContract.Presenter {

    public RecruitDatabasePresenter(RecruitDatabaseContract.View view, LabourModel model) {
        super(view, model);
    }

    @Override
    public void getRecruitDatabase(String areaId, int pageNum, Integer workType, String workName) {
        // The anonymous TypeToken subclass keeps the nested generic type so the JSON can be parsed
        // into PageInfo of RecruitDatabaseInfo. workType is boxed, so it can be null.
        model.getRecruitDatabase(areaId, pageNum, workType, workName,
                new JsonCallback<ResponseData<PageInfo<RecruitDatabaseInfo>>>(
                new TypeToken<ResponseData<PageInfo<RecruitDatabaseInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<RecruitDatabaseInfo>> data) {
                if (isAttach) {
                    // A reply that the server marks unsuccessful is shown as an error with its
                    // errmsg, rather than passed on as a page.
                    if (data.isSuccess()) {
                        view.showRecruitDatabase(data.getResult());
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
                    // Progress is only hidden here, never shown.
                    view.hideProgress();
                }
            }
        });
    }
}
