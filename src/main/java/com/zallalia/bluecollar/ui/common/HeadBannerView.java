/*
 * Banner page holder that inflates a single-image layout and loads each BannerInfo picture from
 * the network into it. The picture path is appended to a fixed image host. The placeholder image
 * is the resource passed to the constructor, or the error image when none was passed.
 */
package com.zallalia.bluecollar.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.BannerInfo;

/**
 * 展示首页banner广告
 */

public class HeadBannerView implements Holder<BannerInfo> {
    @BindView(R.id.iv_banner_item)
    ImageView ivBannerItem;

    /**
     * -1 marks that no resource was given; any real resource id replaces it.
     */
    private int mLoadingImgResource = -1;

    public HeadBannerView() {

    }

    public HeadBannerView(int loadingImgResource) {
        this.mLoadingImgResource = loadingImgResource;
    }

    @Override
    public View createView(Context context) {
        // Binding here fills ivBannerItem, which UpdateUI needs for every page it fills later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerInfo bannerInfo) {
        if (mLoadingImgResource != -1) {
            GlideShowImageUtils.displayNetImage(context, "https://images.example/" + bannerInfo.getPicture(), ivBannerItem, mLoadingImgResource);
        } else {
            GlideShowImageUtils.displayNetImage(context, "https://images.example/" + bannerInfo.getPicture(), ivBannerItem, R.mipmap.iv_error);
        }
    }
}
