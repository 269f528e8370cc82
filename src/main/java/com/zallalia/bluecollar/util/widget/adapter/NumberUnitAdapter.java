/*
 * A single-choice grid of unit strings. Exactly one position counts as selected, starting at 0.
 * Each bind draws that row filled in the main colour with white text and every other row outlined
 * in grey with dark text. A tap moves the selection and redraws every row.
 */
package com.zallalia.bluecollar.util.widget.adapter;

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

/**
 * 计量单位网格单选，默认选中第一个
 */
public class NumberUnitAdapter extends BaseRecyclerAdapter<String, NumberUnitAdapter.NumberUnitViewHolder> {

    /**
     * Starts at 0, so the first item is selected with no tap. It is not checked against the item
     * count, so an empty list still reports 0.
     */
    private int selectionPosition;

    public NumberUnitAdapter(Context context) {
        super(context);
    }

    public int getSelectionPosition() {
        return selectionPosition;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public NumberUnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number_unit, parent, false);
        return new NumberUnitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NumberUnitViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        boolean selected = position == selectionPosition;
        holder.tvUnit.setText(getItem(position));
        holder.tvUnit.setBackgroundResource(selected ? R.drawable.bg_rectangle_color_main_2dp : R.drawable.bg_rectangle_grey_stroke);
        holder.tvUnit.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.color_white : R.color.color_grey_333333));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time. A row with no adapter position, such as one
                // being removed, changes nothing.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    selectionPosition = pos;
                    // Every row is redrawn so the old choice loses its highlight. For example,
                    // with 0 selected, a tap on row 3 sets 3, and rows 0 and 3 both change look.
                    notifyDataSetChanged();
                }
            }
        });
    }

    static class NumberUnitViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_unit)
        TextView tvUnit;

        NumberUnitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
