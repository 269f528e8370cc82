/*
 * Shows a list of HeaderMenuEntity items as rows, each with an optional icon and a name, and
 * reports taps by position. onCreateViewHolder inflates item_header_menu, and the holder binds its
 * two views through ButterKnife. onBindViewHolder fills them from getItem and attaches a click
 * handler that forwards to the listener given to setOnItemClickListener.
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
import com.zallalia.bluecollar.data.entity.HeaderMenuEntity;

public class HeaderMenuAdapter extends BaseRecyclerAdapter<HeaderMenuEntity, HeaderMenuAdapter.HeaderMenuViewHolder> {

    /**
     * Null until set; while it is null, row taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HeaderMenuAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public HeaderMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_menu, parent, false);
        return new HeaderMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderMenuViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.ivHeaderMenu.setImageResource(getItem(position).getImageResourceId());
        // An image resource id of 0 means the entry has no icon, so the image view is removed from
        // the layout (GONE) rather than left as an empty gap.
        holder.ivHeaderMenu.setVisibility(getItem(position).getImageResourceId() == 0 ? View.GONE : View.VISIBLE);
        holder.tvHeaderMenu.setText(getItem(position).getMenuName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // This is the position captured when the row was bound, so a tap on the third
                    // bound row reports 2.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    static class HeaderMenuViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_header_menu)
        ImageView ivHeaderMenu;

        @BindView(R.id.tv_header_menu)
        TextView tvHeaderMenu;

        public HeaderMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int i);
    }
}
