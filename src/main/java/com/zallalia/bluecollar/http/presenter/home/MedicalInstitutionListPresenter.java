/*
 * Requests one page of medical institutions by page number and passes that page to the view, or an
 * error message on failure, then hides progress when the request finishes. If no model was
 * supplied, one is created on first use.
 */
package com.zallalia.bluecollar.http.presenter.home;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.MedicalInstitutionInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.home.MedicalInstitutionListContract;
import com.zallalia.bluecollar.http.model.HomeModel;

public class MedicalInstitutionListPresenter extends MedicalInstitutionListContract.Presenter {
    public MedicalInstitutionListPresenter(MedicalInstitutionListContract.View view, HomeModel model) {
        super(view, model);
    }

    @Override
    public void getMedicalInstitutionList(int pageNum) {
        // A null model is replaced with HomeModel.newInstance() and kept in the field, so requests
        // for later pages reuse it.
        if (model == null) {
            model = HomeModel.newInstance();
        }
        model.getMedicalInstitutionList(pageNum, new JsonCallback<ResponseData<PageInfo<MedicalInstitutionInfo>>>
                (new TypeToken<ResponseData<PageInfo<MedicalInstitutionInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<MedicalInstitutionInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showResult(data.getResult());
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
                // The base onFinish runs first, and progress is hidden afterwards only while the
                // view is attached.
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
