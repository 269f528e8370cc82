/*
 * Picker list for plain strings. Each row shows one string, and a tap reports that same string to
 * an optional listener.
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

/**
 * 文字选择列表，点击回传所选名称
 */
public class PickProjectDictAdapter extends BaseRecyclerAdapter<String, PickProjectDictAdapter.PickProjectDictViewHolder> {

    /**
     * Taps are ignored while no listener is set.
     */
    private OnItemPickListener onItemPickListener;

    public PickProjectDictAdapter(Context mContext) {
        super(mContext);
    }

    public void setOnItemPickListener(OnItemPickListener onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public PickProjectDictViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_list, parent, false);
        return new PickProjectDictViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickProjectDictViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final String item = getItem(position);
        holder.tvPickName.setText(item);
        // Reset on each bind because views are recycled. The final item is the string shown in
        // this row when it is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemPickListener != null) {
                    onItemPickListener.onItemPick(item);
                }
            }
        });
    }

    static class PickProjectDictViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pick_name)
        TextView tvPickName;

        public PickProjectDictViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called with the tapped string exactly as it was loaded.
     */
    public interface OnItemPickListener {
        void onItemPick(String name);
    }
}
