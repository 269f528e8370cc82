/*
 * Loads one page of project group records from LabourModel, filtered by area, keyword and two
 * optional type codes. The page, or an error message, is routed to the view, and every view call
 * is guarded by isAttach.
 */
package com.zallalia.bluecollar.http.presenter.labour;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectGroupInfo;
import com.zallalia.bluecollar.http.contract.labour.ProjectDatabaseContract;
import com.zallalia.bluecollar.http.model.LabourModel;

public class ProjectDatabasePresenter extends ProjectDatabaseContract.Presenter {

    public ProjectDatabasePresenter(ProjectDatabaseContract.View view, LabourModel model) {
        super(view, model);
    }

    @Override
    public void getProjectDatabase(String areaId, int pageNum, String keyWord, Integer engType,
            Integer groupType) {
        // The TypeToken carries the full generic response type to JsonCallback, which Java's type
        // erasure would otherwise lose. The Integer filters may be null and are passed on
        // unchanged.
        model.getProjectDatabase(areaId, pageNum, keyWord, engType, groupType,
                new JsonCallback<ResponseData<PageInfo<ProjectGroupInfo>>>(
                new TypeToken<ResponseData<PageInfo<ProjectGroupInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<ProjectGroupInfo>> data) {
                if (isAttach) {
                    // A response that arrives but reports failure shows the server's errmsg.
                    // Transport errors go through onError, where errcode is ignored.
                    if (data.isSuccess()) {
                        view.showProjectDatabase(data.getResult());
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
                // This method shows no progress itself; onFinish only hides it.
                if (isAttach) {
                    view.hideProgress();
                }
            }
        });
    }
}
