/*
 * Defines a banner request keyed by an int location. The matching list of BannerInfo comes back to
 * the view through showBanner.
 */
package com.zallalia.bluecollar.http.contract.common;

import cdsp.android.presenter.BasePresenter;
import cdsp.android.ui.base.BaseView;

import com.zallalia.bluecollar.data.info.BannerInfo;
import com.zallalia.bluecollar.http.model.CommonModel;

import java.util.List;

public interface HeadBannerContract {

    interface View extends BaseView {
        void showBanner(List<BannerInfo> data);
    }

    abstract class Presenter extends BasePresenter<View, CommonModel> {

        public Presenter(View view, CommonModel model) {
            super(view, model);
        }

        /**
         * showBanner does not echo the location back, so a view that asks for several locations
         * must track which call is answering.
         */
        public abstract void getBanner(int location);
    }
}
