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
 * 地区搜索结果，点击回传地区名称和ID
 */
public class PickSearchAreaAdapter extends BaseRecyclerAdapter<AreaInfo, PickSearchAreaAdapter.PickSearchAreaViewHolder> {

    private OnSearchAreaPickListener onSearchAreaPickListener;

    public PickSearchAreaAdapter(Context mContext) {
        super(mContext);
    }

    public void setOnSearchAreaPickListener(OnSearchAreaPickListener onSearchAreaPickListener) {
        this.onSearchAreaPickListener = onSearchAreaPickListener;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public PickSearchAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_list, parent, false);
        return new PickSearchAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickSearchAreaViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final AreaInfo item = getItem(position);
        holder.tvPickName.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchAreaPickListener != null) {
                    onSearchAreaPickListener.onSearchAreaPick(item.getName(), item.getAreaid());
                }
            }
        });
    }

    static class PickSearchAreaViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pick_name)
        TextView tvPickName;

        public PickSearchAreaViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSearchAreaPickListener {
        void onSearchAreaPick(String cityName, String cityId);
    }
}
