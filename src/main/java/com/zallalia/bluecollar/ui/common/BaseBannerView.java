/*
 * Fills a ConvenientBanner with banner pages, links each page's tap to a target, and turns
 * auto-play on or off by page count. showBanner picks the page data: the given list, or one
 * placeholder item when that list is empty. It builds HeadBannerView holders, which get
 * mDefaultImg as their loading image when one was passed, and then sets a click listener that
 * reads the same list. Progress and error calls go straight to the owning activity.
 */
package com.zallalia.bluecollar.ui.common;

import android.content.Intent;
import android.text.TextUtils;

import cdsp.android.logging.Logger;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.BannerInfo;
import com.zallalia.bluecollar.http.contract.common.HeadBannerContract;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.home.HomeAdvertiseActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseBannerView implements HeadBannerContract.View{

    protected  BaseActivity mActivity;
    protected ConvenientBanner mConBanner;
    private int mDefaultImg = -1;//默认图片
    private List<BannerInfo> mDefaultData= new ArrayList<>();//默认数据

    public BaseBannerView(BaseActivity activity,ConvenientBanner conBanner){
        this.mActivity = activity;
        this.mConBanner=conBanner;
    }

    public BaseBannerView(BaseActivity activity,ConvenientBanner conBanner,int defaultImg){
        this.mActivity = activity;
        this.mConBanner=conBanner;
        this.mDefaultImg=defaultImg;
    }

    @Override
    public void showBanner(final List<BannerInfo > data) {
            // 没有数据情况
            if(data.size() == 0){
                // 添加默认图片
                mDefaultData.clear();
                // The placeholder has an empty request URL, so the click listener below skips it
                // and a tap on this page does nothing.
                BannerInfo bannerInfo = new BannerInfo();
                bannerInfo.setRequestUrl("");
                bannerInfo.setPicture("");
                mDefaultData.add(bannerInfo);

                // -1 means no default image was given; only then is the holder built without a
                // loading image, so it falls back to its own error image.
                if (mDefaultImg!=-1){
                    mConBanner.setPages(new CBViewHolderCreator<HeadBannerView>() {
                        @Override
                        public HeadBannerView createHolder() {
                            return new HeadBannerView(mDefaultImg);
                        }
                    }, mDefaultData);
                }else {
                    mConBanner.setPages(new CBViewHolderCreator<HeadBannerView>() {
                        @Override
                        public HeadBannerView createHolder() {
                            return new HeadBannerView();
                        }
                    }, mDefaultData);
                }
                // The placeholder is copied into the caller's list because the click listener and
                // the loop check below read data, not mDefaultData; on an empty list
                // data.get(position) would fail.
                data.addAll(mDefaultData);

            }else{
                if (mDefaultImg!=-1){
                    mConBanner.setPages(new CBViewHolderCreator<HeadBannerView>() {
                        @Override
                        public HeadBannerView createHolder() {
                            return new HeadBannerView(mDefaultImg);
                        }
                    }, data);
                }else {
                    mConBanner.setPages(new CBViewHolderCreator<HeadBannerView>() {
                        @Override
                        public HeadBannerView createHolder() {
                            return new HeadBannerView();
                        }
                    }, data);
                }
            }
        //设置点击事件
        mConBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the same list that was given to setPages, so it matches the
                // page that was tapped.
                String requestUrl = data.get(position).getRequestUrl();
                if (!TextUtils.isEmpty(requestUrl)){
                    Logger.e("跳转url:" + requestUrl);
                    // Any URL containing "http" opens HomeAdvertiseActivity with the URL and an
                    // empty title; anything else is handed to ViewH5DetailUtil.
                    if(!requestUrl.contains("http")&&!requestUrl.contains("https")){
                        // 不是网址，打开H5详情
                        ViewH5DetailUtil.detailOfH5WithHost2Encode(mActivity,requestUrl,"");
                    }else{
                        // 网址跳转
                        Intent intent = new Intent(mActivity, HomeAdvertiseActivity.class);
                        intent.putExtra("url",requestUrl);
                        intent.putExtra("title","" );
                        mActivity.startActivity(intent);
                    }
                }


            }
        });
        //自动轮播控制
        if(data.size()>1){
            // With two or more pages the banner loops and turns every 3000 ms with centred dot
            // indicators; the empty case yields one placeholder page and so goes to the else
            // branch.
            mConBanner.setCanLoop(true);
            mConBanner.startTurning(3000)
                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }else {
            // A single page neither loops nor auto-turns, and no page indicator is set.
            mConBanner.setCanLoop(false);
        }

    }

    @Override
    public void showProgress(String msg) {
        mActivity.showProgress(msg);
    }

    @Override
    public void hideProgress() {
        mActivity.hideProgress();
    }

    @Override
    public void showError(String msg) {
        mActivity.showError(msg);
    }
}
