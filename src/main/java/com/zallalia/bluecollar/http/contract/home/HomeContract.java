/*
 * Declares the home screen contract. The Presenter, built on HomeModel, exposes one fetch,
 * getHomeInfo. The View exposes five display callbacks, each taking its own List.
 */
package com.zallalia.bluecollar.http.contract.home;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.HomeInfo;
import com.zallalia.bluecollar.data.info.search.GoodTeamsList;
import com.zallalia.bluecollar.data.info.search.ProfessionList;
import com.zallalia.bluecollar.data.info.search.RecruitList;
import com.zallalia.bluecollar.http.model.HomeModel;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView{
        /**
         * Banner and headline items are nested bean types of HomeInfo, whereas the recruit,
         * training and team lists use types from the search package.
         */
        void showBannerInfo(List<HomeInfo.SlideshowListBean> banners);
        void showHeaderLine(List<HomeInfo.LabourListBean> messages);
        void showRecruitInfo(List<RecruitList> RecruitList);
        void showTrainInfo(List<ProfessionList> professionList);
        void showTeamInfo(List<GoodTeamsList> goodTeamsList);
    }
    abstract class Presenter extends BasePresenter<View, HomeModel> {

        public Presenter(View view, HomeModel model) {
            super(view, model);
        }

        /**
         * areaId is the only input; banners, headlines, recruits, training and teams all depend on
         * it.
         */
        public abstract void getHomeInfo(String areaId);
    }
}
