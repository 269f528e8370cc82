/*
 * Binds recruitment records with a title and a publish date, and opens a detail page when the row
 * is tapped. Taps on the receive, edit and delete buttons are forwarded to the page. The detail
 * page is chosen by openDetail, which subclasses override to open a different page with the same
 * row layout.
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
import com.zallalia.bluecollar.data.info.RecruitRecordInfo;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 招聘记录-招班组：点击查看详情；收到的简历、编辑、删除交给页面处理
 */
public class RecruitRecordTeamAdapter extends BaseRecyclerAdapter<RecruitRecordInfo, RecruitRecordTeamAdapter.RecruitRecordViewHolder> {

    public RecruitRecordTeamAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        // Declines the base adapter's item animation.
        return false;
    }

    @Override
    public RecruitRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recruit_record, parent, false);
        return new RecruitRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecruitRecordViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final RecruitRecordInfo item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        // The item's time goes to DateUtils.timeStampToDate as a timestamp and is shown as
        // year-month-day after the "发布时间：" prefix.
        holder.tvDate.setText("发布时间：" + DateUtils.timeStampToDate(item.getTime(), "yyyy-MM-dd"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridable openDetail with the id captured at bind, so
                // subclasses change only the target page.
                openDetail(item.getId());
            }
        });
        // One listener serves all three buttons, and the page tells them apart by the clicked
        // view. The position is read at tap time, and NO_POSITION (-1) is skipped.
        View.OnClickListener childListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemViewClickListener.onViewClick(v, holder.getAdapterPosition());
                }
            }
        };
        holder.tvReceive.setOnClickListener(childListener);
        holder.tvEdit.setOnClickListener(childListener);
        holder.tvDelete.setOnClickListener(childListener);
    }

    /**
     * Default target: the group recruitment detail page.
     */
    protected void openDetail(String id) {
        ViewH5DetailUtil.detailofh5RecruitGroup(mContext, id);
    }

    static class RecruitRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public RecruitRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
