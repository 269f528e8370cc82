/*
 * Connects a danger-report screen to SafeBehaviorStarModel. Each public method starts one model
 * request and passes it an anonymous JsonCallback that turns the parsed ResponseData into a single
 * view call. A reply whose isSuccess() is false and a call to onError both end in view.showError,
 * so the view has one error path. Every callback checks the inherited isAttach flag first and does
 * nothing when it is false, so a reply that arrives after the view detaches is dropped. The list
 * request has no onStart override, so it shows no progress message, yet its onFinish still calls
 * hideProgress.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.DangerReportContract;
import com.zallalia.bluecollar.http.model.SafeBehaviorStarModel;
import com.zallalia.bluecollar.ui.manager.star.data.DangerDetail;
import com.zallalia.bluecollar.ui.manager.star.data.DangerInfo;
import com.zallalia.bluecollar.ui.manager.star.data.FileEntity;

import java.util.List;

public class DangerReportPresenter extends DangerReportContract.Presenter {

    public DangerReportPresenter(DangerReportContract.View view, SafeBehaviorStarModel model) {
        super(view, model);
    }

    /**
     * pageNum and pageSize are only forwarded to the model. The presenter keeps no paging state,
     * so the caller decides which page to ask for next, for example pageNum 2 with pageSize 10 for
     * the second page of ten.
     */
    @Override
    public void getDangerList(int pageNum, int pageSize) {
        // The empty braces after TypeToken make an anonymous subclass. That is how Gson keeps the
        // full generic type ResponseData<PageInfo<DangerInfo>> at runtime. Without them the nested
        // type arguments would be erased, and the page items could not be read as DangerInfo.
        model.getDangerList(pageNum, pageSize, new JsonCallback<ResponseData<PageInfo<DangerInfo>>>(
                new TypeToken<ResponseData<PageInfo<DangerInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<DangerInfo>> data) {
                // The attach check wraps both branches, so neither the result nor the error
                // message is pushed to a view that is no longer attached.
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The whole PageInfo goes to the view, page metadata included, with no
                        // filtering or merging here.
                        view.showDangerList(data.getResult());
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
                    // No showProgress happens in this callback, because onStart is not overridden
                    // for the list load.
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * All eight arguments reach the model unchanged, and both projId and projectId are sent as
     * separate values. The presenter does no validation, so an empty string, a null or an empty
     * files list goes into the request as given.
     */
    @Override
    public void insertDanger(String projId, String level, String category, String type,
            String projectId, String contentId, String remark, List<FileEntity> files) {
        model.insertDanger(projId, level, category, type, projectId, contentId, remark, files,
                new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    // Shown before the submission starts, and cleared again by hideProgress in
                    // this callback's onFinish.
                    view.showProgress("正在提交中...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // No result body is read for an insert. The view is only told that the
                        // server accepted it.
                        view.showInsertSuccess();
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
     * Loads one record by the pair projId and id and shows a loading message while the request
     * runs.
     */
    @Override
    public void getDangerDetail(String projId, String id) {
        model.getDangerDetail(projId, id, new JsonCallback<ResponseData<DangerDetail>>(
                new TypeToken<ResponseData<DangerDetail>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<DangerDetail> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The DangerDetail from getResult is handed over as is. This presenter
                        // does no null check before showDangerDetail.
                        view.showDangerDetail(data.getResult());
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
     * Asks the server to turn projId into another identifier string and delivers it through
     * showConvertId. The conversion rule lives on the server side of the model call, not here.
     */
    @Override
    public void convertProjId(String projId) {
        model.convertProjId(projId, new JsonCallback<ResponseData<String>>(
                new TypeToken<ResponseData<String>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The String result is passed on unchanged, so a successful reply with no
                        // result reaches showConvertId as null.
                        view.showConvertId(data.getResult());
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
