/*
 * Fetches a page of team records from LabourModel, filtered by area, keyword and two optional
 * Integer codes. The page reaches showTeamDatabase, and any errors reach showError.
 */
package com.zallalia.bluecollar.http.presenter.labour;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.TeamDatabaseInfo;
import com.zallalia.bluecollar.http.contract.labour.TeamDatabaseContract;
import com.zallalia.bluecollar.http.model.LabourModel;

public class TeamDatabasePresenter extends TeamDatabaseContract.Presenter {

    public TeamDatabasePresenter(TeamDatabaseContract.View view, LabourModel model) {
        super(view, model);
    }

    @Override
    public void getTeamDatabase(String areaId, int pageNum, String keyWord, Integer personNumType,
            Integer workType) {
        // The argument order matches the model call: personNumType comes before workType. The
        // TypeToken supplies the generic type that erasure would drop for Gson-style parsing.
        model.getTeamDatabase(areaId, pageNum, keyWord, personNumType, workType,
                new JsonCallback<ResponseData<PageInfo<TeamDatabaseInfo>>>(
                new TypeToken<ResponseData<PageInfo<TeamDatabaseInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<TeamDatabaseInfo>> data) {
                if (isAttach) {
                    // When the server flags failure, its errmsg is shown and no page is delivered,
                    // so the view keeps what it had.
                    if (data.isSuccess()) {
                        view.showTeamDatabase(data.getResult());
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
                    // This only hides progress; the method itself shows none.
                    view.hideProgress();
                }
            }
        });
    }
}
