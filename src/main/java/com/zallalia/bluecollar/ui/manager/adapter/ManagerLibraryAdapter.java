/*
 * Draws each BaseItemEntity as a grid cell from item_manager_library, with an icon and a title.
 * Binding only sets the image resource and the text. This class sets no click listener of its own,
 * and item animation is off.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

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
 * 库入口宫格：图标和标题，点击交给 OnItemViewClickListener
 */
public class ManagerLibraryAdapter extends BaseRecyclerAdapter<BaseItemEntity, ManagerLibraryAdapter.ViewHolder> {

    public ManagerLibraryAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_library, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        BaseItemEntity item = getItem(position);
        // getResID is used directly as a drawable resource id, so each entity must carry an id
        // from R, not a URL or a file path.
        holder.ivIcon.setImageResource(item.getResID());
        holder.tvTitle.setText(item.getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
