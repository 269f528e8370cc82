/*
 * Lists work types as checkboxes whose state mirrors each item's check flag. In multiple-choice
 * mode, the default, a click only flips that item's flag. In single-choice mode a click clears the
 * previously tracked item, refreshes its row, flips the clicked item and passes the click to the
 * base adapter's onItemViewClickListener. mSelectPosition is learned during binding from checked
 * items, so the single-choice path depends on which rows have been bound.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.WorkTypesInfo;

/**
 * work type list adapter
 */

public class SelectWorkTypesAdapter extends BaseRecyclerAdapter<WorkTypesInfo, SelectWorkTypesAdapter.ViewHolder> {

    /**
     * Whether to single choice
     * false： Multiple choice
     * true： Single choice
     */
    private boolean isSingleElection = false;

    /**
     * Defaults to 0, so if no checked item has been bound yet, the first single-choice click
     * clears item 0.
     */
    private int mSelectPosition;

    public SelectWorkTypesAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * The kind of click listener is chosen while binding, so this affects only rows bound after
     * the call.
     */
    public void setSingleElection(boolean singleElection) {
        isSingleElection = singleElection;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.select_work_types_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.selectWorkTypes.setText(getItem(position).getName());
        holder.selectWorkTypes.setChecked(getItem(position).isCheck());
        // With several checked items, the one bound last becomes the tracked position.
        if (getItem(position).isCheck()) {
            mSelectPosition = position;
        }
        if (!isSingleElection) {
            holder.selectWorkTypes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox already shows its new state, so only the model is updated and
                    // no row is refreshed.
                    getItem(position).setCheck(!getItem(position).isCheck());
                }
            });
        } else {
            holder.selectWorkTypes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int lastPosition;
                    lastPosition = mSelectPosition;
                    getItem(lastPosition).setCheck(false);
                    notifyItemChanged(lastPosition);
                    mSelectPosition = position;
                    // The flag is toggled rather than set. If the clicked row is already the
                    // tracked one, for example position 3, it was cleared just above, so the
                    // toggle turns it back on and it stays checked.
                    getItem(position).setCheck(!getItem(position).isCheck());
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onViewClick(view, position);
                    }
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_work_types)
        CheckBox selectWorkTypes;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
