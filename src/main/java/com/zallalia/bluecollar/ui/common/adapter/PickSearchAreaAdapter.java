/*
 * Uses the same rows and binding as the city picker, but overrides onPick to send taps to
 * OnSearchAreaPickListener. The inherited city listener is therefore never called from a tap.
 */
package com.zallalia.bluecollar.ui.common.adapter;

import android.content.Context;

/**
 * 地区搜索结果，点击回传地区名称和ID
 */
public class PickSearchAreaAdapter extends PickCityAdapter {

    private OnSearchAreaPickListener onSearchAreaPickListener;

    public PickSearchAreaAdapter(Context mContext) {
        super(mContext);
    }

    public void setOnSearchAreaPickListener(OnSearchAreaPickListener onSearchAreaPickListener) {
        this.onSearchAreaPickListener = onSearchAreaPickListener;
    }

    @Override
    protected void onPick(String name, String id) {
        // With no listener set, the tap is dropped.
        if (onSearchAreaPickListener != null) {
            onSearchAreaPickListener.onSearchAreaPick(name, id);
        }
    }

    public interface OnSearchAreaPickListener {
        void onSearchAreaPick(String cityName, String cityId);
    }
}
