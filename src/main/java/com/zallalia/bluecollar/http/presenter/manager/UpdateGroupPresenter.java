/*
 * Edits a group's monitor, name, type and worker list, and separately loads the workers of a group
 * within a project. The save shows a saving message, confirms success with a text and calls
 * dealResult. The worker lookup passes the returned list to showWorkerList. Both send a failed
 * flag or transport error to showError and hide progress when finished. Every view call is skipped
 * while isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;
import com.zallalia.bluecollar.http.contract.manager.UpdateGroupContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class UpdateGroupPresenter extends UpdateGroupContract.Presenter {

    public UpdateGroupPresenter(UpdateGroupContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void updateGroup(String id, String monitorAccount, String name, Integer type,
                            List<String> workers) {
        // workers goes to the model as a whole list together with the other fields in a single
        // request; type is a boxed Integer, so null can be passed through.
        model.updateGroup(id, monitorAccount, name, type, workers, new JsonCallback<ResponseData>
                (new TypeToken<ResponseData>() {
                }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在保存中...");
                }
            }

            @Override
            public void onSuccess(ResponseData rd) {
                if (isAttach) {
                    if (rd.isSuccess()) {
                        // The confirmation is shown through showError before dealResult, matching
                        // the other save presenters in this package.
                        view.showError("保存成功");
                        view.dealResult();
                    } else {
                        view.showError(rd.getErrmsg());
                    }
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


    @Override
    public void getGroupWorkerList(String groupId, String projId) {
        // This callback has no onStart override, so the lookup hides progress at the end without
        // showing any at the start.
        model.getGroupWorkerList(groupId, projId, new JsonCallback<ResponseData<List<GroupWorkerEntity>>>(new
                TypeToken<ResponseData<List<GroupWorkerEntity>>>() {
        }) {
            @Override
            protected void onError(int errcode, String errmsg) {
                if (isAttach) {
                    view.showError(errmsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<List<GroupWorkerEntity>> rd) {
                if (isAttach) {
                    if (rd.isSuccess()) {
                        // Whatever getResult returns, including an empty list, reaches
                        // showWorkerList when the success flag is set.
                        view.showWorkerList(rd.getResult());
                    } else {
                        view.showError(rd.getErrmsg());
                    }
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
