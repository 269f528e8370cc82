/*
 * Loads banner entries for a location through CommonModel.getLegalRightBanner and passes the list
 * to the HeadBannerContract view. A successful response goes to showBanner. A response flagged as
 * failed shows its errmsg, and a transport error shows the callback's message. Nothing here shows
 * or hides progress, and all view calls are skipped when isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.common;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.BannerInfo;
import com.zallalia.bluecollar.http.contract.common.HeadBannerContract;
import com.zallalia.bluecollar.http.model.CommonModel;

import java.util.List;

public class HeadBannerPresenter extends HeadBannerContract.Presenter {
    public HeadBannerPresenter(HeadBannerContract.View view, CommonModel model) {
        super(view, model);
    }

    @Override
    public void getBanner(int location) {
        // The anonymous TypeToken subclass keeps the full generic type, List<BannerInfo> inside
        // ResponseData, so the callback can parse the JSON into it. The location value is
        // forwarded unchanged.
        model.getLegalRightBanner(location, new JsonCallback<ResponseData<List<BannerInfo>>>(new TypeToken<ResponseData<List<BannerInfo>>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<List<BannerInfo>> response) {
                if (isAttach) {
                    if (response.isSuccess()) {
                        view.showBanner(response.getResult());
                    } else {
                        view.showError(response.getErrmsg());
                    }
                }
            }

            @Override
            protected void onError(int errorCode, String errorMsg) {
                if (isAttach) {
                    view.showError(errorMsg);
                }
            }

        });
    }


}
