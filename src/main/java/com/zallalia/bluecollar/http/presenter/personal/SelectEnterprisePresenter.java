/*
 * Drives an enterprise picker through two personal-model calls. One call loads a page of
 * previously used enterprises, filtered by a search name. The other records the chosen enterprise.
 * Each call's anonymous JsonCallback maps a success flag to a view method, and maps a server or
 * transport failure to showError. Every view call waits on isAttach, so replies after the view has
 * detached are dropped.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.EnterpriseInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.SelectEnterpriseContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class SelectEnterprisePresenter extends SelectEnterpriseContract.Presenter {

    public SelectEnterprisePresenter(SelectEnterpriseContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getHistoryEnterpriseList(int pageNum, String searchName) {
        // pageNum and searchName pass to the model unchanged. The page is handed to the view as
        // the whole PageInfo, so paging state stays with the view. No progress dialog is shown for
        // list loads.
        model.getHistoryEnterpriseList(pageNum, searchName,
                new JsonCallback<ResponseData<PageInfo<EnterpriseInfo>>>(
                new TypeToken<ResponseData<PageInfo<EnterpriseInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<EnterpriseInfo>> data) {
                // A reply with isSuccess false still carries an error message, so a failure can
                // come from the server's own answer as well as from onError.
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showEnterpriseList(data.getResult());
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
                    view.getListFinish();
                }
            }
        });
    }

    @Override
    public void saveHistoryEnterprise(String enterpriseId) {
        // Saving reuses the raw ResponseData type because only the success flag and error message
        // are read. No result payload is expected.
        model.saveHistoryEnterprise(enterpriseId, new JsonCallback<ResponseData>(
                new TypeToken<ResponseData>() {
                }) {
            @Override
            public void onStart() {
                if (isAttach) {
                    // The progress shown here is closed in onFinish, so onStart and onFinish must
                    // stay paired. If onStart is kept without hideProgress, the dialog stays open.
                    view.showProgress("正在提交中...");
                }
            }

            @Override
            public void onSuccess(ResponseData data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.saveEnterpriseSuccess();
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
