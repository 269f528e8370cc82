/*
 * Handles two personal-model requests about the user's role. The first submits a role change and
 * returns the refreshed LoginInfo. The second loads the list of available role types. Each request
 * opens a progress display in onStart and closes it in onFinish. In between it hands either the
 * result or an error message to the view. All view calls are guarded by isAttach, so replies after
 * detachment are ignored.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.LoginInfo;
import com.zallalia.bluecollar.data.info.RoleTypeInfo;
import com.zallalia.bluecollar.http.contract.personal.UpdateRoleTypeContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

import java.util.List;

public class UpdateRoleTypePresenter extends UpdateRoleTypeContract.Presenter {

    public UpdateRoleTypePresenter(UpdateRoleTypeContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void updateRoleType(boolean isUpdate, int type, int role) {
        // isUpdate, type and role are forwarded unchanged; their meaning is decided by the model.
        // A successful reply is parsed as LoginInfo, not as a bare status.
        model.updateRoleType(isUpdate, type, role, new JsonCallback<ResponseData<LoginInfo>>(
                new TypeToken<ResponseData<LoginInfo>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在提交中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<LoginInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The LoginInfo result is passed to the view as is. Nothing here stores
                        // it, so any caching of the new login state is up to the view.
                        view.showUpdateResult(data.getResult());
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

    @Override
    public void queryRoleType() {
        // The TypeToken keeps List<RoleTypeInfo>, so the role entries are parsed as typed objects.
        model.queryRoleType(new JsonCallback<ResponseData<List<RoleTypeInfo>>>(
                new TypeToken<ResponseData<List<RoleTypeInfo>>>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    view.showProgress("正在加载中...");
                }
            }

            @Override
            public void onSuccess(ResponseData<List<RoleTypeInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // The role list goes to the view without a null check. An empty or missing
                        // list is shown however the view chooses.
                        view.showRoleType(data.getResult());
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
                    // hideProgress in onFinish pairs with the loading progress from onStart,
                    // whichever way the request ends.
                    view.hideProgress();
                }
            }
        });
    }
}
