/*
 * A base for lists where each row shows one name from item_pick_list. A subclass supplies the name
 * through nameOf. A tap on a row calls onPick with that row's current adapter position. By
 * default, onPick only passes the position to the listener, and subclasses can override it to
 * record a choice first.
 */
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

/**
 * 选择列表（item_pick_list）：每行显示一个名称，点击一行即通知监听
 */
public abstract class BasePickAdapter<T> extends BaseRecyclerAdapter<T, BasePickAdapter.PickViewHolder> {

    private OnItemPickListener onItemPickListener;

    public BasePickAdapter(Context context) {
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
    public PickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_list, parent, false);
        return new PickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PickViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.tvPickName.setText(nameOf(getItem(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from the bind, so it stays
                // right after rows move. NO_POSITION, as for a row being removed, is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    onPick(pos);
                }
            }
        });
    }

    /**
     * Returns the text shown for an item in its row.
     */
    protected abstract String nameOf(T item);

    /**
     * Subclasses override this to act before the listener hears of the pick, then call super.
     */
    protected void onPick(int position) {
        if (onItemPickListener != null) {
            onItemPickListener.onItemPick(position);
        }
    }

    /**
     * Holds the name TextView, which ButterKnife binds from tv_pick_name.
     */
    static class PickViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_pick_name)
        TextView tvPickName;

        PickViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemPickListener {
        void onItemPick(int position);
    }
}
