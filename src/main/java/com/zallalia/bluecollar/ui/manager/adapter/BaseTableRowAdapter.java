/*
 * Base for list adapters that draw each item as one row of up to five text columns. Subclasses
 * implement columns(item), and onBindViewHolder calls it for the bound position, fills the first
 * values.length text views in order and hides the rest, so a two-value row shows only columns one
 * and two. Item animation is off for every subclass that does not override it.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;

/**
 * 表格行（item_table_row，最多 5 列）：子类给出每列文字，多余的列隐藏；点击整行交给 OnItemViewClickListener
 */
public abstract class BaseTableRowAdapter<T> extends BaseRecyclerAdapter<T, BaseTableRowAdapter.ViewHolder> {

    public BaseTableRowAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        String[] values = columns(getItem(position));
        // The loop runs over all five views, not over values, so views left visible by a longer
        // row are hidden again when this holder is reused; values past the fifth are ignored.
        for (int i = 0; i < holder.tvColumns.length; i++) {
            holder.tvColumns[i].setVisibility(i < values.length ? View.VISIBLE : View.GONE);
            if (i < values.length) {
                holder.tvColumns[i].setText(values[i]);
            }
        }
    }

    /**
     * 每列的文字，从左到右
     */
    protected abstract String[] columns(T item);

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.tv_col_1, R.id.tv_col_2, R.id.tv_col_3, R.id.tv_col_4, R.id.tv_col_5})
        TextView[] tvColumns;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
