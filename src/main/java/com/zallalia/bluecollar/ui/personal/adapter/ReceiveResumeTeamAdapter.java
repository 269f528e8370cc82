/*
 * Binds received team applications with a round avatar, name, certification label, title, summary
 * line and time. Tapping a row opens the team's detail page by its user account.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.ReceiveResumeTeamInfo;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 收到的简历-班组：点击查看班组详情
 */
public class ReceiveResumeTeamAdapter extends BaseRecyclerAdapter<ReceiveResumeTeamInfo, ReceiveResumeTeamAdapter.ResumeViewHolder> {

    public ReceiveResumeTeamAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ResumeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_resume, parent, false);
        return new ResumeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResumeViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ReceiveResumeTeamInfo item = getItem(position);
        // The avatar URL is the picture host prefix followed by the stored image path, with
        // ic_head_default passed as the placeholder image.
        GlideShowImageUtils.displayCircleNetImage(mContext, HostConfig.getPicUrl() + item.getHeaderImg(), holder.ivHead, R.mipmap.ic_head_default);
        holder.tvName.setText(item.getName());
        // Only isCert equal to 1 shows "已认证"; 0 or any other value shows "未认证".
        holder.tvIsVerify.setText(item.getIsCert() == 1 ? "已认证" : "未认证");
        holder.tvTitle.setText(item.getTitle());
        // Fields are joined with four spaces; for example, perNumName "A", projectNum 3 and
        // address "B" give "A    3次项目经验    B".
        holder.tvDetail.setText(item.getPerNumName() + "    " + item.getProjectNum() + "次项目经验    " + item.getAddress());
        holder.tvDate.setText(item.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail is looked up by user account, whereas the worker list uses the item
                // id.
                ViewH5DetailUtil.detailOfH5TeamDeatailInfo(mContext, item.getUserAccount());
            }
        });
    }

    static class ResumeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_is_verify)
        TextView tvIsVerify;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ResumeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
