/*
 * City picker list that shows each area's name. On tap it passes the name and area id to onPick,
 * which notifies the registered listener. Subclasses can override onPick to send the pick
 * elsewhere.
 */
package com.zallalia.bluecollar.ui.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.AreaInfo;

/**
 * 城市列表，点击回传城市名称和ID
 */
public class PickCityAdapter extends BaseRecyclerAdapter<AreaInfo, PickCityAdapter.PickCityViewHolder> {

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnCityPickListener onCityPickListener;

    public PickCityAdapter(Context mContext) {
        super(mContext);
    }

    public void setOnCityPickListener(OnCityPickListener onCityPickListener) {
        this.onCityPickListener = onCityPickListener;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public PickCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_list, parent, false);
        return new PickCityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickCityViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final AreaInfo item = getItem(position);
        holder.tvPickName.setText(item.getName());
        // Reset on every bind because holders are recycled. Capturing item as final means each
        // click reports the area bound to that row at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPick(item.getName(), item.getAreaid());
            }
        });
    }

    /**
     * Hook between the click and the listener. Overriding it replaces the listener call entirely.
     */
    protected void onPick(String name, String id) {
        if (onCityPickListener != null) {
            onCityPickListener.onCityPick(name, id);
        }
    }

    static class PickCityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pick_name)
        TextView tvPickName;

        public PickCityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped city's name and its area id.
     */
    public interface OnCityPickListener {
        void onCityPick(String cityName, String cityId);
    }
}
