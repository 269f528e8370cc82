/*
 * Dictionary picker list. Each row shows an entry's name, and a tap reports that name together
 * with the entry's integer value to an optional listener.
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
import com.zallalia.bluecollar.data.info.DictInfo;

/**
 * 字典选择列表，点击回传名称和值
 */
public class PickListAdapter extends BaseRecyclerAdapter<DictInfo, PickListAdapter.PickListViewHolder> {

    /**
     * Taps do nothing while this is null.
     */
    private OnItemPickListener onItemPickListener;

    public PickListAdapter(Context mContext) {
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
    public PickListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_list, parent, false);
        return new PickListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final DictInfo item = getItem(position);
        holder.tvPickName.setText(item.getName());
        // Reset on every bind because rows are recycled. The captured final item is the entry
        // bound at this position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemPickListener != null) {
                    onItemPickListener.onItemPick(item.getName(), item.getValue());
                }
            }
        });
    }

    static class PickListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pick_name)
        TextView tvPickName;

        public PickListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * value is the entry's integer value and name its display text.
     */
    public interface OnItemPickListener {
        void onItemPick(String name, int value);
    }
}
