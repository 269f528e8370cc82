package com.zallalia.bluecollar.util.widget.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
 * 文字列表单选：点中的一行以主色显示，并通知监听
 */
public class PickCommonAdapter extends BaseRecyclerAdapter<String, PickCommonAdapter.PickCommonViewHolder> {

    /**
     * -1 表示还没有选中
     */
    private int selection = -1;
    private OnItemPickListener onItemPickListener;

    public PickCommonAdapter(Context context) {
        super(context);
    }

    public int getSelection() {
        return selection;
    }

    public void setOnItemPickListener(OnItemPickListener onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public PickCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_common, parent, false);
        return new PickCommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PickCommonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.tvPickName.setText(getItem(position));
        holder.tvPickName.setTextColor(ContextCompat.getColor(mContext,
                position == selection ? R.color.color_main : R.color.color_grey_333333));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selection = pos;
                notifyDataSetChanged();
                if (onItemPickListener != null) {
                    onItemPickListener.onItemPick(pos);
                }
            }
        });
    }

    static class PickCommonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pick_name)
        TextView tvPickName;

        PickCommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemPickListener {
        void onItemPick(int position);
    }
}
