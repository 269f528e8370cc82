/*
 * Searches a paged list of ProfessionList entries through PersonalModel, filtered by type,
 * childrenType and a keyword, and hands each page to the EducationContract view. All four
 * arguments go to the model as given, so an empty or null keyWord is handled however the model
 * handles it. The presenter keeps no search state.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.search.ProfessionList;
import com.zallalia.bluecollar.http.contract.personal.EducationContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class EducationPresenter extends EducationContract.Presenter {

    public EducationPresenter(EducationContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getEducationList(int type, int childrenType, String keyWord, int pageNum) {
        // No loading message is shown on start, yet onFinish still calls hideProgress. Both
        // failure routes, a response with isSuccess false and onError, end in showError.
        model.getEducationList(type, childrenType, keyWord, pageNum,
                new JsonCallback<ResponseData<PageInfo<ProfessionList>>>(
                new TypeToken<ResponseData<PageInfo<ProfessionList>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<ProfessionList>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showList(data.getResult());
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
