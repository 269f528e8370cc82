/*
 * Serves a group-library screen with three ManagerModel requests: a filtered page of groups, a
 * page of groups for assignment, and leaving one group. Both list requests parse GGroupLibraryInfo
 * pages and feed the same showList, so the view cannot tell from the callback which query produced
 * a page. Only leaveGroup shows a progress message, and every request calls hideProgress in
 * onFinish. Failures go to showError, and all view calls are skipped once isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.GGroupLibraryContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class GGroupLibraryPresenter extends GGroupLibraryContract.Presenter {

    public GGroupLibraryPresenter(GGroupLibraryContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * status, type and keyword are forwarded unchanged. Because status and type are boxed
     * Integers, null can reach the model.
     */
    @Override
    public void getGGroupLibrary(int pageNum, Integer status, Integer type, String projId, String keyword) {
        model.getGGroupLibrary(pageNum, status, type, projId, keyword,
                new JsonCallback<ResponseData<PageInfo<GGroupLibraryInfo>>>(
                new TypeToken<ResponseData<PageInfo<GGroupLibraryInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<GGroupLibraryInfo>> data) {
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

    /**
     * Unlike getGGroupLibrary, this sends no project id and no status. Its page arrives through
     * the same showList.
     */
    @Override
    public void getAssignGroupLibrary(int pageNum, String keyword, Integer type) {
        model.getAssignGroupLibrary(pageNum, keyword, type,
                new JsonCallback<ResponseData<PageInfo<GGroupLibraryInfo>>>(
                new TypeToken<ResponseData<PageInfo<GGroupLibraryInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<GGroupLibraryInfo>> data) {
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

    /**
     * position is never sent to the server. It is final so the anonymous callback can capture it
     * and hand it back through leaveSuccess, which lets the view update the row the user acted on.
     * For example, leaving the group shown in row 3 ends in leaveSuccess(3).
     */
    @Override
    public void leaveGroup(final int position, String groupId) {
        model.leaveGroup(groupId, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在提交中...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // Reached only when the server reports success. A failed leave produces
                        // showError and nothing tied to the row.
                        view.leaveSuccess(position);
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
