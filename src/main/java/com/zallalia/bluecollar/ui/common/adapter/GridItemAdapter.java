/*
 * Grid menu adapter that shows each entry's icon and title. While the profile is reported
 * incomplete, it adds a to-complete tip on the resume-type entries. The caller passes the server
 * value through setResumePerfection, which rebinds every cell.
 */
package com.zallalia.bluecollar.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.BaseItemEntity;

import java.util.Arrays;
import java.util.List;

/**
 * 宫格菜单：图标在上，标题在下
 */
public class GridItemAdapter extends BaseRecyclerAdapter<BaseItemEntity, GridItemAdapter.GridItemViewHolder> {

    /**
     * 简历类入口，资料未完善时标记"待完善"
     */
    private static final List<String> RESUME_TITLES = Arrays.asList("我的简历", "班组介绍", "公司介绍", "项目介绍");

    /**
     * -1 until the server answers; 0 means the profile is not complete.
     */
    private int resumePerfection = -1;

    public GridItemAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Any value other than 0, including the initial -1, hides every tip.
     */
    public void setResumePerfection(int isInfo) {
        this.resumePerfection = isInfo;
        notifyDataSetChanged();
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public GridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        return new GridItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BaseItemEntity item = getItem(position);
        holder.ivGridItem.setImageResource(item.getResID());
        holder.tvGridItem.setText(item.getTitle());
        // With resumePerfection 0, an item titled 我的简历 shows the tip; with 1 or -1 it does not.
        // Matching is by exact title string against RESUME_TITLES.
        boolean showTips = resumePerfection == 0 && RESUME_TITLES.contains(item.getTitle());
        // Set in both branches because holders are recycled and would otherwise keep a previous
        // cell's tip.
        holder.tvGridTips.setVisibility(showTips ? View.VISIBLE : View.GONE);
    }

    static class GridItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_grid_item)
        ImageView ivGridItem;
        @BindView(R.id.tv_grid_item)
        TextView tvGridItem;
        @BindView(R.id.tv_grid_tips)
        TextView tvGridTips;

        public GridItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
