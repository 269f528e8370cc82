/*
 * Fetches a paged list of manager projects in one of three ways and sends every page to the same
 * view method. The three ways are personal, group filtered by partner, dates and keyword, and
 * enterprise filtered by area and status. All three query methods hand the model one shared
 * callback, so the view cannot tell from the result alone which query produced it.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ManagerProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerHomeListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

public class ManagerHomeListPresenter extends ManagerHomeListContract.Presenter {

    public ManagerHomeListPresenter(ManagerHomeListContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * Created once per presenter and reused by every query. It overrides no onStart, so this
     * presenter never shows progress itself and only hides it when a request finishes. The errcode
     * passed to onError is ignored and only the message is shown.
     */
    JsonCallback callback = new JsonCallback<ResponseData<PageInfo<ManagerProjectInfo>>>(
            new TypeToken<ResponseData<PageInfo<ManagerProjectInfo>>>() {
            }) {
        @Override
        public void onSuccess(ResponseData<PageInfo<ManagerProjectInfo>> responseData) {
            if (isAttach) {
                if (responseData.isSuccess()) {
                    view.showProjectList(responseData.getResult());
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

        @Override
        public void onFinish() {
            if (isAttach) {
                view.hideProgress();
            }
        }
    };

    @Override
    public void getManagerHomePersonalList(int pageNum) {
        model.getManagerHomePersonalList(pageNum, callback);
    }

    @Override
    public void getManagerHomeGroupList(String partnerId, String searchStartDate, String searchEndDate,
                                        String keyword, int pageNum) {
        model.getManagerHomeGroupList(partnerId, searchStartDate, searchEndDate, keyword, pageNum, callback);
    }

    @Override
    public void getManagerHomeEnterpriseList(String areaId, String projStatus, int pageNum) {
        model.getManagerHomeEnterpriseList(areaId, projStatus, pageNum, callback);
    }
}
