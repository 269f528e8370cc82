/*
 * Binds roll-call entries from item_project_manager_roll_call and sends three separate taps out to
 * the caller by position. The clock-time view reports through the base onItemViewClickListener,
 * the add-photo text through OnAddRollCallPhotoListener and the delete text through
 * OnCallDeleteListener. The two listener fields are optional and each has its own setter; a tap
 * does nothing while its listener is null. The photo area shows either the loaded image or the
 * add-photo prompt, never both, depending on whether clockImg is empty.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.zallalia.bluecollar.data.info.AttendanceRollCallInfo;
import com.zallalia.bluecollar.http.HostConfig;

/**
 * 已点名列表：姓名、点名时间（点击修改，交给 OnItemViewClickListener）、地点、考勤照片（没有时可补拍）和删除
 */
public class ProjectManagerRollCallAdapter extends BaseRecyclerAdapter<AttendanceRollCallInfo.CallNameListBean, ProjectManagerRollCallAdapter.ViewHolder> {

    /**
     * Gets the position of a row whose delete view was tapped; while null, delete taps are
     * ignored.
     */
    private OnCallDeleteListener mDeleteListener;
    /**
     * Gets the position of a row whose add-photo prompt was tapped; while null, those taps are
     * ignored.
     */
    private OnAddRollCallPhotoListener onAddRollCallPhotoListener;

    public ProjectManagerRollCallAdapter(Context mContext) {
        super(mContext);
    }

    public void setmDeleteListener(OnCallDeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    public void setOnAddRollCallPhotoListener(OnAddRollCallPhotoListener onAddRollCallPhotoListener) {
        this.onAddRollCallPhotoListener = onAddRollCallPhotoListener;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_manager_roll_call, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        AttendanceRollCallInfo.CallNameListBean item = getItem(position);
        // Row taps are cleared after the base bind, so tapping the name or the address does
        // nothing.
        holder.itemView.setOnClickListener(null);
        holder.tvName.setText(item.getUserName());
        holder.tvDate.setText(item.getClockTime());
        holder.tvAddress.setText(item.getAddress());
        // A null or empty clockImg counts as no photo: the image is hidden and the add-photo text
        // is shown, which is the only state in which that text can be tapped.
        boolean hasPhoto = !TextUtils.isEmpty(item.getClockImg());
        holder.ivPhoto.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        holder.tvPhoto.setVisibility(hasPhoto ? View.GONE : View.VISIBLE);
        if (hasPhoto) {
            // The stored path is joined directly onto HostConfig.getPicUrl() with no separator
            // added, so any slash between them must come from one of the two strings.
            GlideShowImageUtils.displayNetImage(mContext, HostConfig.getPicUrl() + item.getClockImg(),
                    holder.ivPhoto, R.mipmap.iv_error);
        }
        // The time view, not the row, carries the edit tap; onViewClick receives the time view and
        // the position from this bind.
        holder.tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClickListener != null) {
                    onItemViewClickListener.onViewClick(v, position);
                }
            }
        });
        holder.tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddRollCallPhotoListener != null) {
                    onAddRollCallPhotoListener.onAddRollCallPhotoListener(position);
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteListener != null) {
                    mDeleteListener.onCallDelete(position);
                }
            }
        });
    }

    /**
     * Called with the adapter position captured when the row was bound.
     */
    public interface OnCallDeleteListener {
        void onCallDelete(int position);
    }

    /**
     * Called with the bound position of a row that has no photo yet.
     */
    public interface OnAddRollCallPhotoListener {
        void onAddRollCallPhotoListener(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_photo)
        TextView tvPhoto;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
