/*
 * Loads all cooperation entries for a status value through ManagerModel and hands the list to the
 * view. Unlike the other presenters here, it neither shows nor hides a progress indicator. It only
 * relays the list or an error message while isAttach is true.
 */
package com.zallalia.bluecollar.http.presenter.manager;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.CooperationListInfo;
import com.zallalia.bluecollar.http.contract.manager.CooperationListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;

import java.util.List;

public class CooperationListPresenter extends CooperationListContract.Presenter {

    /**
     * Public boxed Integer constants so callers can pass a value that matches the Integer status
     * parameter of getAllCooperationList.
     */
    public static final Integer ENTER_STATUS = 0;
    public static final Integer LEAVE_STATUS = 1;

    public CooperationListPresenter(CooperationListContract.View view, ManagerModel model) {
        super(view, model);
    }

    /**
     * status is passed to the model unchanged, including null, and the whole List from getResult
     * goes to showList without paging.
     */
    @Override
    public void getAllCooperationList(Integer status) {
        model.getAllCooperationList(status, new JsonCallback<ResponseData<List<CooperationListInfo>>>
                (new TypeToken<ResponseData<List<CooperationListInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<List<CooperationListInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showList(data.getResult());
                    } else {
                        view.showError(data.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int code, String msg) {
                if (isAttach) {
                    view.showError(msg);
                }
            }
        });
    }
}
