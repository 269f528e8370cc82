/*
 * Loads lists of project groups through four model requests: three keyed by project id alone and
 * one by project id plus foreman account. Each request unwraps a PageInfo and passes only its list
 * to the same showProjectAllGroupList, so the view receives identical data shapes whichever query
 * ran. Server failure flags and request errors go to showError. None of the requests shows or
 * hides progress.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class ProjectGroupPresenter extends ProjectGroupContract.Presenter {

    public ProjectGroupPresenter(ProjectGroupContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getProjectAllGroupList(String projId) {
        // The PageInfo type parameter tells Gson to build GGroupLibraryInfo items inside the page
        // rather than generic maps.
        model.getProjectAllGroupList(projId, new JsonCallback<ResponseData<PageInfo<GGroupLibraryInfo>>>(new TypeToken<ResponseData<PageInfo<GGroupLibraryInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<GGroupLibraryInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        // Only getList is read, so paging fields such as the total are dropped. A
                        // successful response must also carry a non-null page, or getList throws
                        // NullPointerException.
                        view.showProjectAllGroupList(responseData.getResult().getList());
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
        });
    }

    @Override
    public void getProjectAllGroupListProject(String projId) {
        // This method handles the response the same way as getProjectAllGroupList but goes through
        // the model's getProjectAllGroupListProject request, and both fill the same view list.
        model.getProjectAllGroupListProject(projId, new JsonCallback<ResponseData<PageInfo<GGroupLibraryInfo>>>(new TypeToken<ResponseData<PageInfo<GGroupLibraryInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<GGroupLibraryInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showProjectAllGroupList(responseData.getResult().getList());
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
        });
    }

    /**
     * This query filters by foreman account as well as project id, and its result goes to the same
     * view method as the other group queries.
     */
    public void getProjectGroupListByLabour(String projId, String foremanAccount) {
        model.getProjectGroupListByLabour(projId, foremanAccount, new JsonCallback<ResponseData<PageInfo<GGroupLibraryInfo>>>(new TypeToken<ResponseData<PageInfo<GGroupLibraryInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<GGroupLibraryInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showProjectAllGroupList(responseData.getResult().getList());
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
        });
    }

    /**
     * This project-id-only query goes through the model's getProjectEnterGroupList request and is
     * handled exactly like the other three.
     */
    public void getProjectEnterGroupList(String projId) {
        model.getProjectEnterGroupList(projId, new JsonCallback<ResponseData<PageInfo<GGroupLibraryInfo>>>(new TypeToken<ResponseData<PageInfo<GGroupLibraryInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<GGroupLibraryInfo>> responseData) {
                if (isAttach) {
                    if (responseData.isSuccess()) {
                        view.showProjectAllGroupList(responseData.getResult().getList());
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
        });
    }
}
