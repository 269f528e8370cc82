/*
 * Lists training entries with a network cover image and a title, using item_education. The cover
 * address is HostConfig.getPicUrl() followed by getCover(), with R.mipmap.iv_error as the
 * fallback. A row tap opens the H5 training detail for the item's id.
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
import com.zallalia.bluecollar.data.info.search.ProfessionList;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 教育培训列表：封面和标题，点击查看详情
 */
public class EducationAdapter extends BaseRecyclerAdapter<ProfessionList, EducationAdapter.EducationViewHolder> {

    public EducationAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public EducationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_education, parent, false);
        return new EducationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EducationViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // final so the click listener captures the item bound to this row.
        final ProfessionList item = getItem(position);
        holder.tvTitle.setText(item.getTitle());
        // Plain concatenation: getPicUrl() supplies the prefix and getCover() the rest of the
        // path. A null cover would be appended as the text "null".
        GlideShowImageUtils.displayNetImage(mContext, HostConfig.getPicUrl() + item.getCover(), holder.ivCover, R.mipmap.iv_error);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the adapter's context to open the detail for the id captured at bind time.
                ViewH5DetailUtil.detailOfH5ETInfo(mContext, item.getId());
            }
        });
    }

    /**
     * Holds the cover image and title views of item_education, which ButterKnife binds in the
     * constructor.
     */
    static class EducationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public EducationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
