/*
 * Implements the hazard option presenter by sending each query to SafeBehaviorStarModel with a
 * JsonCallback. That callback parses the reply as a ResponseData holding a DangerOptionInfo list.
 * All four callbacks share one shape: show a progress message on start, hide it on finish, and
 * show the error text on request errors. On a parsed reply, they either pass the result to the
 * matching view method or show the server's message when isSuccess is false. Every view call is
 * guarded by isAttach, so a reply that arrives after the view has detached changes nothing on
 * screen.
 */
package com.zallalia.bluecollar.ui.manager.star.other;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.http.model.SafeBehaviorStarModel;
import com.zallalia.bluecollar.ui.manager.star.data.DangerOptionInfo;

import java.util.List;

public class DangerOptionPresenter extends DangerOptionContract.Presenter {

    public DangerOptionPresenter(DangerOptionContract.View view, SafeBehaviorStarModel safeBehaviorStarModel) {
        super(view, safeBehaviorStarModel);
    }

    @Override
    public void getDangerOption(String projId, final int type) {
        // The anonymous TypeToken subclass keeps the full nested generic type at runtime, so Gson
        // can build a list of DangerOptionInfo. A plain Class object cannot express that type
        // because of erasure.
        model.getDangerOption(projId, type, new JsonCallback<ResponseData<List<DangerOptionInfo>>>(
                new TypeToken<ResponseData<List<DangerOptionInfo>>>() {
                }) {
            @Override
            public void onStart() {
                super.onStart();
                // isAttach is read when the callback fires, not when the request is made, so a
                // view that detaches in between gets no progress dialog.
                if (isAttach) {
                    view.showProgress("获取数据中...");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The hide is guarded the same way as the show, so a detached view gets neither
                // call.
                if (isAttach) {
                    view.hideProgress();
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<List<DangerOptionInfo>> response) {
                if (isAttach) {
                    // Success is decided by the response's own isSuccess flag. A parsed reply with
                    // a failure flag is shown as an error, not as data.
                    if (response.isSuccess()) {
                        List<DangerOptionInfo> data = response.getResult();
                        // tag each option with the requested type
                        for (DangerOptionInfo dangerOptionInfo : data) {
                            dangerOptionInfo.setType(type);
                        }
                        view.showDangerOption(response.getResult());
                    } else {
                        view.showError(response.getErrmsg());
                    }
                }
            }
        });
    }

    @Override
    public void getDangerTypeList(final String projId, final String dangerGrade, final String dangerCategory) {
        // Asks for hazard types within the given grade and category. The result goes to
        // showDangerType unchanged.
        model.getDangerTypeList(projId, dangerGrade, dangerCategory, new JsonCallback<ResponseData<List<DangerOptionInfo>>>(
                new TypeToken<ResponseData<List<DangerOptionInfo>>>() {
                }) {
            @Override
            public void onStart() {
                super.onStart();
                if (isAttach) {
                    view.showProgress("获取数据中...");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<List<DangerOptionInfo>> response) {
                if (isAttach) {
                    if (response.isSuccess()) {
                        // Unlike getDangerOption, items here are not stamped with a type before
                        // being shown.
                        view.showDangerType(response.getResult());
                    } else {
                        view.showError(response.getErrmsg());
                    }
                }
            }
        });
    }

    @Override
    public void getDangerProjectList(final String projId, final String dangerGrade, final String dangerCategory, final String dangerType) {
        // Adds the chosen type as a third filter. The result goes to showDangerProject.
        model.getDangerProjectList(projId, dangerGrade, dangerCategory, dangerType, new JsonCallback<ResponseData<List<DangerOptionInfo>>>(
                new TypeToken<ResponseData<List<DangerOptionInfo>>>() {
                }) {
            @Override
            public void onStart() {
                super.onStart();
                if (isAttach) {
                    view.showProgress("获取数据中...");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<List<DangerOptionInfo>> response) {
                if (isAttach) {
                    if (response.isSuccess()) {
                        view.showDangerProject(response.getResult());
                    } else {
                        view.showError(response.getErrmsg());
                    }
                }
            }
        });
    }

    @Override
    public void getDangerContentList(final String projId, final String dangerGrade, final String dangerCategory, final String dangerType, final String dangerItem) {
        // Adds the chosen item as the fourth and last filter, and the matching content options go
        // to showDangerContent.
        model.getDangerContentList(projId, dangerGrade, dangerCategory, dangerType, dangerItem, new JsonCallback<ResponseData<List<DangerOptionInfo>>>(
                new TypeToken<ResponseData<List<DangerOptionInfo>>>() {
                }) {
            @Override
            public void onStart() {
                super.onStart();
                if (isAttach) {
                    view.showProgress("获取数据中...");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isAttach) {
                    view.hideProgress();
                }
            }

            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<List<DangerOptionInfo>> response) {
                if (isAttach) {
                    if (response.isSuccess()) {
                        view.showDangerContent(response.getResult());
                    } else {
                        view.showError(response.getErrmsg());
                    }
                }
            }
        });
    }
}
