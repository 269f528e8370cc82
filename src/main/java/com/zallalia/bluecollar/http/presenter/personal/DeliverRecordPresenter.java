/*
 * Loads one page of delivery records through PersonalModel and passes the
 * PageInfo<DeliverRecordInfo> to the DeliverRecordContract view. The page number is forwarded as
 * given, and the presenter holds no paging state.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.DeliverRecordInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.personal.DeliverRecordContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class DeliverRecordPresenter extends DeliverRecordContract.Presenter {

    public DeliverRecordPresenter(DeliverRecordContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getDeliverRecordList(int pageNum) {
        // With no onStart override, this request shows no loading message, while onFinish still
        // calls hideProgress. A success with isSuccess false and a call to onError both end in
        // showError, and errcode is not used.
        model.getDeliverRecordList(pageNum, new JsonCallback<ResponseData<PageInfo<DeliverRecordInfo>>>(
                new TypeToken<ResponseData<PageInfo<DeliverRecordInfo>>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<PageInfo<DeliverRecordInfo>> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // getResult goes to the view as received, with no null check in this
                        // presenter.
                        view.showDeliverRecordList(data.getResult());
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
