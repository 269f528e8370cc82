/*
 * Loads the home page data for one area and splits the single result into five view sections:
 * banners, the headline list, recruitment, teams and training. An unsuccessful reply or a request
 * error goes to showError instead, and nothing reaches the view while isAttach is false.
 */
package com.zallalia.bluecollar.http.presenter.home;

import cdsp.android.http.JsonCallback;
import cdsp.android.http.ResponseData;

import com.google.gson.reflect.TypeToken;
import com.zallalia.bluecollar.data.info.HomeInfo;
import com.zallalia.bluecollar.http.contract.home.HomeContract;
import com.zallalia.bluecollar.http.model.HomeModel;

/**
 * description：首页Presenter
 */
public class HomePresenter extends HomeContract.Presenter {

    public HomePresenter(HomeContract.View view, HomeModel model) {
        super(view, model);
    }

    @Override
    public void getHomeInfo(String areaId) {
        model.getHomeInfo(areaId, new JsonCallback<ResponseData<HomeInfo>>(new TypeToken<ResponseData<HomeInfo>>() {
        }) {
            @Override
            public void onSuccess(ResponseData<HomeInfo> data) {
                if (isAttach) {
                    if (data.isSuccess()) {
                        // All five sections are read from the same getResult() object, and the
                        // view receives them in the order written here.
                        view.showBannerInfo(data.getResult().getSlideshowList());
                        view.showHeaderLine(data.getResult().getLabourList());
                        view.showRecruitInfo(data.getResult().getRecruitList());
                        view.showTeamInfo(data.getResult().getGoodTeamsList());
                        view.showTrainInfo(data.getResult().getProfessionList());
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
