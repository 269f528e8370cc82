/*
 * Shows a list of navigator tiles, each an image taken from its LabourNavigatorEntity, and tapping
 * a tile starts the activity class that entity names. NavigatorViewHolder binds its image view
 * through ButterKnife when a row is inflated, and onBindViewHolder fills it for each position.
 */
package com.zallalia.bluecollar.ui.labour.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.LabourNavigatorEntity;

public class LabourNavigatorAdapter extends BaseRecyclerAdapter<LabourNavigatorEntity, LabourNavigatorAdapter.NavigatorViewHolder> {

    public LabourNavigatorAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public NavigatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_labour_navigator, parent, false);
        return new NavigatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigatorViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.ivNavigator.setImageResource(getItem(position).getImageId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up again on tap, using the position captured at bind time,
                // and its class is started with an explicit intent.
                mContext.startActivity(new Intent(mContext, getItem(position).getIntentClass()));
            }
        });
    }

    static class NavigatorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_navigator)
        ImageView ivNavigator;

        public NavigatorViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets ivNavigator before onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
