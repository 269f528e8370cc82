/*
 * Binds collected CollectInfo items to rows showing a title, an address and a date formatted as
 * yyyy-MM-dd. A row tap opens a detail page chosen by openDetail, which subclasses override for
 * other kinds of saved item. The delete tap is passed to the base adapter's
 * onItemViewClickListener with the row's current position. The adapter never removes items itself.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DateUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.CollectInfo;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 我的收藏-项目分包：点击查看详情，删除按钮交给页面处理
 */
public class CollectProjectAdapter extends BaseRecyclerAdapter<CollectInfo, CollectProjectAdapter.CollectViewHolder> {

    public CollectProjectAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect, parent, false);
        return new CollectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CollectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // final so the click listener can capture it; the listener opens the item bound at this
        // moment.
        final CollectInfo item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDetail.setText(item.getAddress());
        // getTime() is passed to DateUtils.timeStampToDate as a timestamp and shown as
        // year-month-day.
        holder.tvDate.setText(DateUtils.timeStampToDate(item.getTime(), "yyyy-MM-dd"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches to the subclass's openDetail, so one binding path serves every
                // collection type.
                openDetail(item.getBizId());
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so a row that shifted after an earlier
                // deletion reports its current index. A NO_POSITION result drops the tap.
                if (onItemViewClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemViewClickListener.onViewClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * By default this opens the project group H5 detail. Override it to send the bizId to a
     * different detail page.
     */
    protected void openDetail(String bizId) {
        ViewH5DetailUtil.detailOfH5ProjectGroupInfo(mContext, bizId);
    }

    /**
     * Shared by the three subclasses, which all reuse item_collect.
     */
    static class CollectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public CollectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
