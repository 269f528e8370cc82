/*
 * Shows menu rows, each with an icon taken from the item's drawable resource id and the item's
 * title.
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
 * 个人中心列表：图标、名称、右箭头
 */
public class PersonalItemAdapter extends BaseRecyclerAdapter<BaseItemEntity, PersonalItemAdapter.PersonalItemViewHolder> {

    public PersonalItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public PersonalItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal, parent, false);
        return new PersonalItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonalItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The icon comes from a resource id held by the item rather than a URL, so no image
        // loading is involved.
        holder.ivItem.setImageResource(getItem(position).getResID());
        holder.tvTitle.setText(getItem(position).getTitle());
    }

    static class PersonalItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item)
        ImageView ivItem;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public PersonalItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills ivItem and tvTitle from the inflated row before any bind uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
