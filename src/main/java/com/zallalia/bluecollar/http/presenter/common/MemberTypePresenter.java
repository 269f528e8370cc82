/*
 * Requests the member type through CommonModel.queryMemberType and passes the parsed
 * MemberTypeInfo to the view's dealMemberType. A response flagged as failed shows its errmsg, and
 * a transport error shows the callback's message. No progress is shown or hidden. Every view call
 * happens only while isAttach is true, so a response that arrives when it is false is dropped.
 */
package com.zallalia.bluecollar.http.presenter.common;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.MemberTypeInfo;
import com.zallalia.bluecollar.http.contract.common.MemberTypeContract;
import com.zallalia.bluecollar.http.model.CommonModel;

public class MemberTypePresenter extends MemberTypeContract.Presenter {

    public MemberTypePresenter(MemberTypeContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void queryMemberType() {
        model.queryMemberType(new JsonCallback<ResponseData<MemberTypeInfo>>(new TypeToken<ResponseData<MemberTypeInfo>>() {
        }) {

            @Override
            protected void onError(int errorCode, String errorMsg) {
                if (isAttach) {
                    view.showError(errorMsg);
                }
            }

            @Override
            public void onSuccess(ResponseData<MemberTypeInfo> response) {
                if (isAttach) {
                    if (response.isSuccess()) {
                        // Only responses whose isSuccess is true reach dealMemberType; the failed
                        // ones are turned into showError above the view.
                        view.dealMemberType(response.getResult());
                    } else {
                        view.showError(response.getErrmsg());
                    }
                }
            }
        });
    }
}
