/*
 * Fetches the medical packages for one service ID and shows them in the view; a reply that is not
 * successful, or a failed request, passes its message to showError instead.
 */
package com.zallalia.bluecollar.http.presenter.home;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.MedicalPackageInfo;
import com.zallalia.bluecollar.http.contract.home.MedicalPackageListContract;
import com.zallalia.bluecollar.http.model.HomeModel;

public class MedicalPackageListPresenter extends MedicalPackageListContract.Presenter {
    public MedicalPackageListPresenter(MedicalPackageListContract.View view, HomeModel model) {
        super(view, model);
    }

    @Override
    public void getMedicalPackageList(String medicalServiceID) {
        // The model is used as given, and only onSuccess and onError are overridden, so this
        // request adds no start or finish handling of its own.
        model.getMedicalPackageList(medicalServiceID, new JsonCallback<ResponseData<MedicalPackageInfo>>(new
                        TypeToken<ResponseData<MedicalPackageInfo>>() {
                }) {
                    @Override
                    public void onSuccess(ResponseData<MedicalPackageInfo> info) {
                        // Once isAttach is false, the reply is dropped without any view call.
                        if (isAttach) {
                            if (info.isSuccess()) {
                                view.showList(info.getResult());
                            } else {
                                view.showError(info.getErrmsg());
                            }
                        }
                    }

                    @Override
                    protected void onError(int errcode, String errmsg) {
                        if (isAttach) {
                            view.showError(errmsg);
                        }
                    }
                }
        );
    }
}
