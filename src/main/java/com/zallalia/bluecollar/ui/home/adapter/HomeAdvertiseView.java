/*
 * Banner page holder for advertisement items in a ConvenientBanner. createView inflates the page
 * layout and binds the image field, then UpdateUI loads the picture for the item at that position
 * into it. The image address is a fixed host prefix followed by the item's picture path.
 */
package com.zallalia.bluecollar.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.logging.Logger;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.BannerInfo;

public class HomeAdvertiseView implements Holder<BannerInfo> {

    @BindView(R.id.iv_banner_item)
    ImageView ivBannerItem;

    public HomeAdvertiseView() {
    }

    @Override
    public View createView(Context context) {
        // Null root with attachToRoot false: the banner adds the view itself, so no parent layout
        // params are applied here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerInfo data) {
        GlideShowImageUtils.displayNetImage(context, "https://images.example/" + data.getPicture(), ivBannerItem, R.mipmap.iv_error);
        // Logs the assembled address at error level on every page update.
        Logger.e("拼接地址：" + "https://images.example/" + data.getPicture());
    }

}
