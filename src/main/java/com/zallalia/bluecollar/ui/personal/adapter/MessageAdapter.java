/*
 * Binds message rows showing a formatted creation time, title and content. Taps on the delete
 * button go to the page through the base adapter's item-view listener, with the row's current
 * position; the adapter itself removes nothing.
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

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.MessageInfo;
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 消息中心：左侧时间，右侧标题和内容；删除按钮交给页面处理
 */
public class MessageAdapter extends BaseRecyclerAdapter<MessageInfo, MessageAdapter.MessageViewHolder> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MessageInfo item = getItem(position);
        // The time passes through DateUtil.formatMsg before display; the title and content are
        // shown as stored.
        holder.tvDate.setText(DateUtil.formatMsg(item.getCreateTime()));
        holder.tvTitle.setText(item.getTitle());
        holder.tvContent.setText(item.getContent());
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the clicked view and the position read at tap time. NO_POSITION (-1),
                // seen while a row is being removed, is dropped so the page cannot act on an
                // invalid index.
                if (onItemViewClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemViewClickListener.onViewClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
