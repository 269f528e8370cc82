/*
 * Shows a grid of picture URLs followed by one extra add tile. The item count is the list size
 * plus one, the view type marks that last position, and bind either loads the URL at the position
 * into the cell or turns the cell into an add button that calls the registered listener. Both
 * kinds of cell use the same layout and holder.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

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

public class AddPictureAdapter extends BaseRecyclerAdapter<String, AddPictureAdapter.AddPictureViewHolder> {

    /**
     * The two values only need to differ from each other; both types inflate the same item layout.
     */
    private final static int ADD_PICTURE_TYPE = 0x22;
    private final static int PICTURE_TYPE = 0x33;
    private AddPictureListener addPictureListener;

    public void setAddPictureListener(AddPictureListener addPictureListener) {
        this.addPictureListener = addPictureListener;
    }

    public AddPictureAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the add tile, so an empty list still shows one cell. Example: three
        // URLs give a count of 4, positions 0 to 2 are pictures and position 3 is the add tile.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares against the padded count, so the add tile is always the last position.
        return position == getItemCount() - 1 ? ADD_PICTURE_TYPE : PICTURE_TYPE;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public AddPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_picture, parent, false);
        return new AddPictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddPictureViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        switch (getItemViewType(position)) {
            case ADD_PICTURE_TYPE:
                holder.ivContent.setBackgroundResource(R.mipmap.ic_add_group_monitor);
                // Taps on the add tile are ignored while no listener is set.
                holder.ivContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addPictureListener != null) {
                            addPictureListener.addPicture();
                        }
                    }
                });
                break;
            case PICTURE_TYPE:
                // Picture positions are always below the list size, so getItem stays in range
                // here.
                GlideShowImageUtils.displayNetImage(mContext, getItem(position), holder.ivContent, R.mipmap.iv_error);
                break;
            default:
                break;
        }
    }

    public interface AddPictureListener {
        void addPicture();
    }

    static class AddPictureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_content)
        ImageView ivContent;

        public AddPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
