/*
 * Uploads an image file with a side value through CommonModel.scanIdCard and passes the recognized
 * ScanIdCardInfo to the view's showScanIdCard. A fixed recognition-in-progress message is shown
 * when the request starts and hidden in onFinish. A response flagged as failed shows its errmsg,
 * and a transport error shows the callback's message. All view calls are skipped when isAttach is
 * false.
 */
package com.zallalia.bluecollar.http.presenter.common;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.ScanIdCardInfo;
import com.zallalia.bluecollar.http.contract.common.ScanIdCardContract;
import com.zallalia.bluecollar.http.model.CommonModel;

import java.io.File;

public class ScanIdCardPresenter extends ScanIdCardContract.Presenter {

    public ScanIdCardPresenter(ScanIdCardContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void scanIdCard(File file, int side) {
        // file and side are forwarded unchanged. What each side value selects is defined outside
        // this class.
        model.scanIdCard(file,
                side,
                new JsonCallback<ResponseData<ScanIdCardInfo>>(new TypeToken<ResponseData<ScanIdCardInfo>>() {
                }) {

                    @Override
                    public void onStart() {
                        // The base onStart runs before the progress message, so any setup in
                        // JsonCallback still happens.
                        super.onStart();
                        if (isAttach) {
                            view.showProgress("识别中...");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isAttach) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String errorMsg) {
                        if (isAttach) {
                            view.showError(errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseData<ScanIdCardInfo> response) {
                        // Both branches sit under isAttach, so a result that arrives when it is
                        // false is dropped and shows neither data nor an error.
                        if (isAttach) {
                            if (response.isSuccess()) {
                                view.showScanIdCard(response.getResult());
                            } else {
                                view.showError(response.getErrmsg());
                            }
                        }
                    }
                });
    }
}
