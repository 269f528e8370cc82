/*
 * Lists attendance projects and highlights the one whose id matches the stored selection. convert
 * compares each item's id with mSelectProjectId and picks a blue background with a main-color name
 * for a match, and a grey stroke with grey text otherwise.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AttendanceProjectInfo;

import java.util.List;

public class AttendanceProjectAdapter extends BaseQuickAdapter<AttendanceProjectInfo, BaseViewHolder> {

    /**
     * Null until set; TextUtils.equals treats two nulls as equal, so an item with a null id is
     * highlighted while this is still null.
     */
    private String mSelectProjectId;

    public void setSelectProjectId(String selectProjectId) {
        mSelectProjectId = selectProjectId;
        // Rebinds every row so the old selection loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }

    public AttendanceProjectAdapter(int layoutResId, @Nullable List<AttendanceProjectInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceProjectInfo item) {
        if (TextUtils.equals(mSelectProjectId, item.getId())) {
            helper.itemView.setBackgroundResource(R.drawable.bg_rectangle_color_transparent_blue_4dp);
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_main));
        } else {
            helper.itemView.setBackgroundResource(R.drawable.bg_rectangle_grey_stroke_4dp);
            helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_grey_999999));
        }
        helper.setText(R.id.tv_name, item.getProjName());
    }
}
