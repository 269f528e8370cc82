/*
 * Supplies one page of a ConvenientBanner carousel of LegalRightBannerInfo items: createView
 * inflates the item layout and binds its image view, then UpdateUI loads that item's picture into
 * it.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;

import com.bigkoo.convenientbanner.holder.Holder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.LegalRightBannerInfo;

public class LegalRightBannerView implements Holder<LegalRightBannerInfo> {

    @BindView(R.id.iv_banner_item)
    ImageView ivBannerItem;

    @Override
    public View createView(Context context) {
        // The null parent with a false attach flag returns the bare item view for the banner to
        // place; createView must run before UpdateUI so ivBannerItem is bound.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void UpdateUI(Context context, int position, LegalRightBannerInfo data) {
        GlideShowImageUtils.displayNetImage(context, "https://images.example/" + data.getPicture(), ivBannerItem, R.mipmap.iv_error);
    }
}
