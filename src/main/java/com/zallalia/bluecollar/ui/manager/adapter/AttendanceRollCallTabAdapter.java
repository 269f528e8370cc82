/*
 * Tab strip for roll call rounds. A SparseArray keyed by position holds the selection. Each bind
 * reads it to pick the text colour and background. A tap clears it, marks the tapped position,
 * rebinds every row, then tells the ParamSelectIntreface callback. Before the first tap, no tab is
 * highlighted unless the caller puts an entry in.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;

/**
 * 点名次数标签（点名1、点名2…）。sparseArray 记录被选中的位置，点击后只保留当前一个
 */
public class AttendanceRollCallTabAdapter extends BaseRecyclerAdapter<String, AttendanceRollCallTabAdapter.ViewHolder> {

    /**
     * Public so a caller can preselect a position; after any tap it holds exactly one entry.
     */
    public SparseArray<Boolean> sparseArray = new SparseArray<>();
    private ParamSelectIntreface paramSelectInterface;

    public AttendanceRollCallTabAdapter(Context mContext) {
        super(mContext);
    }

    public void setParamSelectInterface(ParamSelectIntreface paramSelectInterface) {
        this.paramSelectInterface = paramSelectInterface;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance_roll_call_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        holder.tvTab.setText(getItem(position));
        // A position with no entry reads as the default false, so it is unselected.
        boolean selected = sparseArray.get(position, false);
        holder.tvTab.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.color_main : R.color.color_grey_666666));
        holder.tvTab.setBackgroundResource(selected ? R.drawable.bg_rectangle_color_transparent_blue_4dp
                : R.drawable.bg_rectangle_grey_stroke_4dp);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps a single selection; tapping tab 2 after tab 0 leaves only
                // key 2.
                sparseArray.clear();
                sparseArray.put(position, true);
                // Rebinds every row so the previously selected tab loses its highlight as well.
                notifyDataSetChanged();
                if (paramSelectInterface != null) {
                    paramSelectInterface.paramSelect(position);
                }
            }
        });
    }

    public interface ParamSelectIntreface {
        void paramSelect(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab)
        TextView tvTab;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
