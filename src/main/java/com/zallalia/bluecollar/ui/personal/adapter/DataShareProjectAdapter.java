/*
 * Fills a grid of menu cells from BaseItemEntity items using item_grid. Each cell shows the item's
 * icon resource and its title. No click listener is attached in this adapter, so taps are handled,
 * if at all, outside the binding shown here.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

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

/**
 * 数据共享-项目主菜单宫格
 */
public class DataShareProjectAdapter extends BaseRecyclerAdapter<BaseItemEntity, DataShareProjectAdapter.ViewHolder> {

    public DataShareProjectAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // getResID goes straight to setImageResource, so it must be a drawable or mipmap resource
        // id.
        holder.ivGridItem.setImageResource(getItem(position).getResID());
        holder.tvGridItem.setText(getItem(position).getTitle());
    }

    /**
     * Holds the icon and title views of item_grid, which ButterKnife binds in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_grid_item)
        ImageView ivGridItem;
        @BindView(R.id.tv_grid_item)
        TextView tvGridItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
