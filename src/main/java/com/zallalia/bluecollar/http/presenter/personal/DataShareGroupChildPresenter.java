/*
 * Loads one page of child entries of a data-share group, selected by type, project id and group
 * id, through PersonalModel and passes the PageInfo to the DataShareGroupChildContract view. All
 * four arguments go to the model as given. The callback parses the page, routes failures to
 * showError and hides progress at the end, each step only while isAttach holds.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.DataShareGroupChildListInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.DataShareGroupChildContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class DataShareGroupChildPresenter extends DataShareGroupChildContract.Presenter {

    public DataShareGroupChildPresenter(DataShareGroupChildContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getDatashareGroupChildList(int type, String projId, String groupId, int pageNum) {
        // Nothing is shown on start, unlike the detail requests. The TypeToken carries
        // PageInfo<DataShareGroupChildListInfo> through erasure so that the page items are parsed
        // as that type.
        model.getDatashareGroupChildList(type, projId, groupId, pageNum,
                new JsonCallback<ResponseData<PageInfo<DataShareGroupChildListInfo>>>(
                new TypeToken<ResponseData<PageInfo<DataShareGroupChildListInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<DataShareGroupChildListInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        view.showChildList(data.getResult());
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
