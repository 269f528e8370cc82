/*
 * A home-screen banner that passes only a non-empty BannerInfo list on to
 * BaseBannerView.showBanner. For a null or empty list it hides the inherited banner view instead,
 * so no blank carousel is shown.
 */
package com.zallalia.bluecollar.ui.home;

import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zallalia.bluecollar.data.info.BannerInfo;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.BaseBannerView;

import java.util.List;

public class HomeAdverBannerView extends BaseBannerView {
    public HomeAdverBannerView(BaseActivity activity, ConvenientBanner conBanner) {
        super(activity, conBanner);
    }

    @Override
    public void showBanner(List<BannerInfo> data) {
        if (null != data && data.size() > 0) {
            super.showBanner(data);
        } else {
            mConBanner.setVisibility(View.GONE);
        }
    }
}
