/*
 * Fetches the resume completeness flag from the personal model and passes it to the view as an
 * int, or passes the error message instead. The anonymous JsonCallback turns the response into a
 * view call. Every callback checks isAttach before it touches the view, so a response that arrives
 * while isAttach is false changes nothing on screen.
 */
package com.zallalia.bluecollar.http.presenter.personal;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.ResumePerfectionInfo;
import com.zallalia.bluecollar.http.contract.personal.ResumePerfectionContract;
import com.zallalia.bluecollar.http.model.PersonalModel;

public class ResumePerfectionPresenter extends ResumePerfectionContract.Presenter {

    public ResumePerfectionPresenter(ResumePerfectionContract.View view, PersonalModel model) {
        super(view, model);
    }

    @Override
    public void getResumePerfection() {
        // The empty anonymous TypeToken subclass keeps the full generic type
        // ResponseData<ResumePerfectionInfo> at runtime, so the callback can parse the JSON into
        // that exact type.
        model.queryResumePerfection(new JsonCallback<ResponseData<ResumePerfectionInfo>>(
                new TypeToken<ResponseData<ResumePerfectionInfo>>() {
                }) {
            @Override
            public void onSuccess(ResponseData<ResumePerfectionInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // A successful reply with no result still reaches the view, as 0. For
                        // example, a null result gives 0, and a result whose getIsInfo returns 1
                        // passes 1 through.
                        view.showIsResumePerfection(data.getResult() != null ? data.getResult().getIsInfo() : 0);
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
