/*
 * Loads one page of appointment records for the given page number. The page goes to the view's
 * showList, or an error message goes to showError, and progress is hidden when the request
 * finishes. If no model was supplied, one is created on the first request and reused for the pages
 * that follow.
 */
package com.zallalia.bluecollar.http.presenter.home;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.AppointmentInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.home.MyAppointmentContract;
import com.zallalia.bluecollar.http.model.HomeModel;

public class MyAppointmentPresenter extends MyAppointmentContract.Presenter {
    public MyAppointmentPresenter(MyAppointmentContract.View view, HomeModel model) {
        super(view, model);
    }

    @Override
    public void getMyAppointmentList(int nextPageNum) {
        // A null model is replaced with HomeModel.newInstance() and stored in the field, so later
        // page requests skip this step.
        if (model == null) {
            model = HomeModel.newInstance();
        }
        model.getMyAppointmentList(nextPageNum, new JsonCallback<ResponseData<PageInfo<AppointmentInfo>>>(new
                        TypeToken<ResponseData<PageInfo<AppointmentInfo>>>() {
                }) {
                    @Override
                    public void onSuccess(ResponseData<PageInfo<AppointmentInfo>> data) {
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

                    // Hides progress at the end of the request while the view is still attached.
                    @Override
                    public void onFinish() {
                        if (isAttach) {
                            view.hideProgress();
                        }
                    }
                }
        );
    }
}
