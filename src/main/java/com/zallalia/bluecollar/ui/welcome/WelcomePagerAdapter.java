/*
 * Pages through a list of drawable resource IDs. It builds one center-cropped ImageView per page
 * and adds it to the pager container. A tap on any page calls the single listener, which receives
 * no page index. Each ImageView is its own page key, so isViewFromObject compares by identity.
 */
package com.zallalia.bluecollar.ui.welcome;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 欢迎页图片适配器，每页一张图，点击任意一页回调监听
 */
public class WelcomePagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<Integer> mImages;
    private OnItemClickListener mListener;

    public WelcomePagerAdapter(Context context, List<Integer> images) {
        mContext = context;
        mImages = images;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each list entry is a resource ID, so it goes straight to setImageResource.
        imageView.setImageResource(mImages.get(position));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after the pages were built
                // still takes effect.
                if (mListener != null) {
                    mListener.onItemClickListener();
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added and returned.
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClickListener();
    }
}
