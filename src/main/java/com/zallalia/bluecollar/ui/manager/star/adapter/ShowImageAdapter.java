/*
 * Shows a list of FileEntity attachments as network images, reusing the item_select_image cell.
 * Each image address is HostConfig.getPicUrl() followed directly by the entry's fileId, with
 * R.mipmap.iv_error passed as the fallback. No click handling and no add cell are set here, so the
 * list only displays.
 */
package com.zallalia.bluecollar.ui.manager.star.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.http.HostConfig;
import com.zallalia.bluecollar.ui.manager.star.data.FileEntity;

/**
 * 隐患详情的附件图片，按 fileId 从图片服务器加载
 */
public class ShowImageAdapter extends BaseRecyclerAdapter<FileEntity, ShowImageAdapter.ViewHolder> {

    public ShowImageAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This is plain string concatenation, so getPicUrl() must end where a fileId can follow. A
        // null fileId would be appended as the text "null".
        GlideShowImageUtils.displayNetImage(mContext, HostConfig.getPicUrl() + getItem(position).fileId,
                holder.ivImage, R.mipmap.iv_error);
    }

    /**
     * Same view lookup as SelectImageAdapter's holder, since both inflate item_select_image.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
