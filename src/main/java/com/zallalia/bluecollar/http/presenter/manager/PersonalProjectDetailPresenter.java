/*
 * Fetches the detail of one personal project, keyed by a project id and a group id, through the
 * manager model and passes the outcome to the view. A successful response goes to showProjectInfo.
 * A failure flag from the server or a request error goes to showError. When the request finishes,
 * the progress indicator is hidden.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PersonalProjectDetailInfo;
import com.zallalia.bluecollar.http.contract.manager.PersonalProjectDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class PersonalProjectDetailPresenter extends PersonalProjectDetailContract.Presenter {

    public PersonalProjectDetailPresenter(PersonalProjectDetailContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getPersonalProjectDetail(String projId, String groupId) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ResponseData<PersonalProjectDetailInfo> at runtime, which Gson needs to build the nested
        // result object.
        model.getPersonalProjectDetail(projId, groupId, new JsonCallback<ResponseData<PersonalProjectDetailInfo>>(new TypeToken<ResponseData<PersonalProjectDetailInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PersonalProjectDetailInfo> responseData) {
                // Each callback checks isAttach first, so no view method is called while that flag
                // is unset.
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showProjectInfo(responseData.getResult());
                    } else {
                        view.showError(responseData.getErrmsg());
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
