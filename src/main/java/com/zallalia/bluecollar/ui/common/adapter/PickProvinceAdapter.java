/*
 * Lists PickProvinceEntity items as rows of province names and keeps one row marked as picked.
 * Each entity's clicked flag sets its row background: grey when clicked, white otherwise.
 * lastPickPosition remembers which row holds the flag. A tap reports the province name to
 * OnProvincePickListener, moves the flag from the old row to the tapped one, and redraws the list.
 */
package com.zallalia.bluecollar.ui.common.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.PickProvinceEntity;

public class PickProvinceAdapter extends BaseRecyclerAdapter<PickProvinceEntity, PickProvinceAdapter.PickProvinceViewHolder> {

    /**
     * Index of the row whose clicked flag is set. It starts at 0 unless setLastPickPosition is
     * called, and it must be a valid index, because getItem(lastPickPosition) is read when another
     * row is tapped.
     */
    private int lastPickPosition;
    private OnProvincePickListener onProvincePickListener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public PickProvinceAdapter setLastPickPosition(int lastPickPosition) {
        this.lastPickPosition = lastPickPosition;
        return this;
    }

    public void setOnProvincePickListener(OnProvincePickListener onProvincePickListener) {
        this.onProvincePickListener = onProvincePickListener;
    }

    public PickProvinceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public PickProvinceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_province, parent, false);
        return new PickProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickProvinceViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (getItem(position).isClicked()) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_grey_f5f5f5));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_white));
        }
        holder.tvProvince.setText(getItem(position).getProvinceName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags change only while a listener is set.
                if (onProvincePickListener != null) {
                    onProvincePickListener.onProvincePick(getItem(position).getProvinceName());
                    // Tapping the row that is already picked leaves the flags alone. Example: with
                    // lastPickPosition 2, a tap on row 5 sets item 5 clicked, clears item 2 and
                    // makes lastPickPosition 5.
                    if (position != lastPickPosition) {
                        getItem(position).setClicked(true);
                        getItem(lastPickPosition).setClicked(false);
                        lastPickPosition = position;
                    }
                    // Rebinds every row so that both the old and the new row repaint their
                    // backgrounds.
                    notifyDataSetChanged();
                }
            }
        });
    }

    static class PickProvinceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_province)
        TextView tvProvince;

        public PickProvinceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnProvincePickListener {
        void onProvincePick(String province);
    }
}
