/*
 * Asks through PersonalModel for the user's certification status as an Integer and passes it to
 * the IsCertificationContract view as an int. No progress is shown or hidden for this request, and
 * only the success and error hooks are overridden.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.contract.personal.IsCertificationContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class IsCertificationPresenter extends IsCertificationContract.Presenter {

    public IsCertificationPresenter(IsCertificationContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void isCertification() {
        model.isCertification(new JsonCallback<ResponseData<Integer>>(
                new TypeToken<ResponseData<Integer>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<Integer> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // A null result becomes 0, so the view gets a primitive int without
                        // unboxing a null. For example, a result of null shows 0, and a result of
                        // 2 shows 2.
                        view.showIsCertification(data.getResult() != null ? data.getResult() : 0);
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
