/*
 * Binds SettingItemEntity rows into a RecyclerView with item animation turned off. Each row shows
 * a title, a detail text and an arrow that is present or gone. Rows flagged with showMargin get a
 * 10dp gap above them. The margin is written on every bind, not only when it is needed, because
 * row views are recycled between positions.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.SettingItemEntity;

/**
 * 设置列表：标题、右侧说明、箭头；showMargin 的行上方留出间隔
 */
public class SettingItemAdapter extends BaseRecyclerAdapter<SettingItemEntity, SettingItemAdapter.SettingViewHolder> {

    public SettingItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SettingItemEntity item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDetail.setText(item.getDetail());
        holder.tvArrow.setVisibility(item.getShowArrow() ? View.VISIBLE : View.GONE);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The margin goes back to 0 when the flag is off, since a recycled view may still carry
        // 10dp from an earlier row. DisplayUtils.dip2px converts the 10dp to pixels for the
        // current screen.
        lp.topMargin = item.isShowMargin() ? DisplayUtils.dip2px(mContext, 10) : 0;
        // Setting the params again makes the view request a layout pass, so the changed margin is
        // applied.
        holder.itemView.setLayoutParams(lp);
    }

    /**
     * Holds the three TextViews that ButterKnife binds from the item_setting row.
     */
    static class SettingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_arrow)
        TextView tvArrow;

        public SettingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
