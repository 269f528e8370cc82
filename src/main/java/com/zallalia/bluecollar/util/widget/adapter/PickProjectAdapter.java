package com.zallalia.bluecollar.util.widget.adapter;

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
import com.zallalia.bluecollar.data.info.ProjectListInfo;

/**
 * 项目选择列表，点击一行即通知监听
 */
public class PickProjectAdapter extends BaseRecyclerAdapter<ProjectListInfo, PickProjectAdapter.PickProjectViewHolder> {

    private OnItemPickListener onItemPickListener;

    public PickProjectAdapter(Context context) {
        super(context);
    }

    public void setOnItemPickListener(OnItemPickListener onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public PickProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_common, parent, false);
        return new PickProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PickProjectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.tvPickName.setText(getItem(position).getProjName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemPickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemPickListener.onItemPick(pos);
                }
            }
        });
    }

    static class PickProjectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pick_name)
        TextView tvPickName;

        PickProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemPickListener {
        void onItemPick(int position);
    }
}
