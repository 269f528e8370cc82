/*
 * Adapter for home navigation entries: each entry shows its drawable resource and title. A tap
 * posts a HomeEvent carrying the entry's event flag to the default EventBus, so whatever
 * subscribes to that event handles the navigation, not this adapter. Rows are inflated from
 * item_home_navigator, and their views are bound through ButterKnife in the holder constructor.
 */
package com.zallalia.bluecollar.ui.home.adapter;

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
import com.zallalia.bluecollar.data.entity.NavigatorEntity;
import com.zallalia.bluecollar.data.event.HomeEvent;

import org.greenrobot.eventbus.EventBus;

public class HomeNavigatorAdapter extends BaseRecyclerAdapter<NavigatorEntity, HomeNavigatorAdapter.NavigatorViewHolder> {

    public HomeNavigatorAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        // Turns off the base adapter's item animation for these rows.
        return false;
    }

    @Override
    public NavigatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_navigator, parent, false);
        return new NavigatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavigatorViewHolder holder, final int position) {
        // The base adapter's binding runs first, before this row's views are filled.
        super.onBindViewHolder(holder, position);
        // getImageId is used as a drawable resource id, so it must name a packaged resource rather
        // than a URL.
        holder.ivHomeNavigator.setImageResource(getItem(position).getImageId());
        holder.tvNavigatorTitle.setText(getItem(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, but the item is looked up at tap
                // time, so the event uses whichever entry sits at that index then.
                EventBus.getDefault().post(new HomeEvent(getItem(position).getEventFlag()));
            }
        });
    }

    /**
     * Holder whose two views are filled by ButterKnife as soon as it is constructed.
     */
    static class NavigatorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_home_navigator)
        ImageView ivHomeNavigator;
        @BindView(R.id.tv_navigator_title)
        TextView tvNavigatorTitle;

        public NavigatorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
