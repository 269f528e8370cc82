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
import com.zallalia.bluecollar.data.info.MethodItemInfo;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 工法列表：名称、类型、创建日期，点击打开详情
 */
public class MethodListAdapter extends BaseRecyclerAdapter<MethodItemInfo, MethodListAdapter.ViewHolder> {

    public MethodListAdapter(Context mContext) {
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
        final MethodItemInfo item = getItem(position);
        String[] values = {item.getName(), item.getTypeName(), DateUtil.format(item.getCreateTime())};
        for (int i = 0; i < holder.tvColumns.length; i++) {
            holder.tvColumns[i].setVisibility(i < values.length ? View.VISIBLE : View.GONE);
            if (i < values.length) {
                holder.tvColumns[i].setText(values[i]);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5MethodDetail(mContext, item.getId());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindViews({R.id.tv_col_1, R.id.tv_col_2, R.id.tv_col_3, R.id.tv_col_4, R.id.tv_col_5})
        TextView[] tvColumns;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
