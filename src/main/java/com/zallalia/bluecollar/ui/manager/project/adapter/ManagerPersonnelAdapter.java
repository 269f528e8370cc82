/*
 * Binds each DataListItemInfo to a row showing its name and its type name, with two separate taps:
 * one on the whole row and one on the delete text. Both taps go to listeners that the page sets
 * through the two setters. Either listener may be left unset, and then that tap does nothing. The
 * position given to a listener is the position this row had when it was last bound.
 */
package com.zallalia.bluecollar.ui.manager.project.adapter;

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
import com.zallalia.bluecollar.data.info.DataListItemInfo;

/**
 * 项目管理人员列表：姓名、岗位和删除按钮
 */
public class ManagerPersonnelAdapter extends BaseRecyclerAdapter<DataListItemInfo, ManagerPersonnelAdapter.ViewHolder> {

    /**
     * Stays null until setOnDelectListener is called. The field is read at tap time, so it can be
     * set after rows are already bound.
     */
    private OnDelectListener onDelectListener;
    private OnItemClickListener onItemClickListener;

    public ManagerPersonnelAdapter(Context mContext) {
        super(mContext);
    }

    public void setOnDelectListener(OnDelectListener onDelectListener) {
        this.onDelectListener = onDelectListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_personnel, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        DataListItemInfo item = getItem(position);
        holder.tvName.setText(item.getName());
        holder.tvType.setText(item.getTypeName());
        // A new listener is attached on every bind. This replaces the listener left from the
        // view's previous item when the view is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Passes the position captured at bind time, not holder.getAdapterPosition().
                    onItemClickListener.onItemClickListener(v, position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelectListener != null) {
                    onDelectListener.onDelectListener(v, position);
                }
            }
        });
    }

    /**
     * Callback for the delete text view. It receives the tapped view and the bound position; the
     * adapter removes nothing itself.
     */
    public interface OnDelectListener {
        void onDelectListener(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    /**
     * Holds the three text views of item_manager_personnel, which ButterKnife binds in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches the fields, because they are null until it
            // does.
            ButterKnife.bind(this, itemView);
        }
    }
}
