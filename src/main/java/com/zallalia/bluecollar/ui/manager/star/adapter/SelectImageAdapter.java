/*
 * Lists local image paths as thumbnails. While fewer than MAX_COUNT paths are held, it appends one
 * extra add cell after them. getItemCount reports the padded size, while isAddItem compares
 * against the base count, so the two must change together. Taps go to a SelectImageCallback: the
 * add cell asks for more images, and any other cell asks to view the image at its position.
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

import com.bumptech.glide.Glide;
import com.zallalia.bluecollar.R;

/**
 * 已选图片（本地路径）加末尾的添加格，满 9 张后不再显示添加格
 */
public class SelectImageAdapter extends BaseRecyclerAdapter<String, SelectImageAdapter.ViewHolder> {

    /**
     * Count at which the add cell disappears. With 8 paths the list shows 9 cells (8 images plus
     * add); with 9 paths it shows exactly 9 images.
     */
    private static final int MAX_COUNT = 9;
    private SelectImageCallback selectImageCallback;

    public SelectImageAdapter(Context mContext) {
        super(mContext);
    }

    public void setSelectImageCallback(SelectImageCallback selectImageCallback) {
        this.selectImageCallback = selectImageCallback;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Example: 0 paths gives 1 cell, which is only the add cell. 9 or more paths give the real
        // count with no add cell.
        return count < MAX_COUNT ? count + 1 : count;
    }

    private boolean isAddItem(int position) {
        // Uses the base count, which is the real number of paths, so the index just past the last
        // path is the add cell. With 3 paths, position 3 is the add cell.
        return position >= super.getItemCount();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (isAddItem(position)) {
            // Clears any Glide load left over from when this recycled view showed a photo, so that
            // load cannot overwrite the add icon.
            Glide.with(mContext).clear(holder.ivImage);
            holder.ivImage.setImageResource(R.mipmap.ic_add_group_monitor);
        } else {
            GlideShowImageUtils.displayNativeImage(mContext, getItem(position), holder.ivImage, R.mipmap.iv_error);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than at bind time, so a row that moved
                // since binding reports where it is now. NO_POSITION means the holder has no
                // adapter position, and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (selectImageCallback == null || pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (isAddItem(pos)) {
                    selectImageCallback.addImage();
                } else {
                    // pos indexes the path list directly, since the add cell always comes after
                    // every path.
                    selectImageCallback.viewImage(pos);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
