/*
 * For a manager view, this loads a paged list of group-library entries and a separate person count
 * from ManagerModel, each through its own JsonCallback. Successful replies go to showList or
 * showPersonNumber, while failed ones and onError calls go to showError. Any view call is skipped
 * when isAttach is false. The count request has no onFinish override, so unlike the list it never
 * calls hideProgress.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.EGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.EGroupLibraryContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class EGroupLibraryPresenter extends EGroupLibraryContract.Presenter {

    public EGroupLibraryPresenter(EGroupLibraryContract.View view, ManagerModel model) {
        super(view, model);
    }

    @Override
    public void getEGroupLibrary(int pageNum, String foremanAccount, String projId) {
        // pageNum, foremanAccount and projId are forwarded as given. No page size is passed from
        // this presenter.
        model.getEGroupLibrary(pageNum, foremanAccount, projId,
                new JsonCallback<ResponseData<PageInfo<EGroupLibraryInfo>>>(
                new TypeToken<ResponseData<PageInfo<EGroupLibraryInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<EGroupLibraryInfo>> data) {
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
     * A separate request from the list load, with its own callback. Its result affects only
     * showPersonNumber or showError.
     */
    @Override
    public void getPersonNum(String coopId, String projId) {
        model.getPersonNum(coopId, projId, new JsonCallback<ResponseData<Integer>>(
                new TypeToken<ResponseData<Integer>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<Integer> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // A null result becomes 0, so the view always gets an int. A success reply
                        // with no result shows 0, and one carrying 12 shows 12; unboxing a null
                        // directly would throw instead.
                        view.showPersonNumber(data.getResult() != null ? data.getResult() : 0);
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
        });
    }
}
