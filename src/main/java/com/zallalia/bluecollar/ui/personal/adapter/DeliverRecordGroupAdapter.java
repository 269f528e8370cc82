/*
 * Binds delivery records to rows showing a title, a name and the delivery date after a fixed
 * label. A row tap hands the record's recruit id to openDetail, which by default opens the group
 * recruit H5 page. DeliverRecordPersonalAdapter overrides only that method. There is no delete or
 * other per-row callback.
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
import com.zallalia.bluecollar.data.info.DeliverRecordInfo;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 投递记录-班组：点击查看所投递的招聘详情
 */
public class DeliverRecordGroupAdapter extends BaseRecyclerAdapter<DeliverRecordInfo, DeliverRecordGroupAdapter.DeliverRecordViewHolder> {

    public DeliverRecordGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public DeliverRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deliver_record, parent, false);
        return new DeliverRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DeliverRecordViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // final so the anonymous listener can capture this item; the tap opens the record bound
        // here.
        final DeliverRecordInfo item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDetail.setText(item.getName());
        // The timestamp from getTime() is shown as year-month-day after the fixed label.
        holder.tvDate.setText("投递时间：" + DateUtils.timeStampToDate(item.getTime(), "yyyy-MM-dd"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the recruit id, which is not one of the fields shown in the row.
                openDetail(item.getRecruitId());
            }
        });
    }

    /**
     * Override point that picks which H5 detail page the id opens.
     */
    protected void openDetail(String id) {
        ViewH5DetailUtil.detailofh5RecruitGroup(mContext, id);
    }

    static class DeliverRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public DeliverRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
