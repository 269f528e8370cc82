/*
 * Base for report lists whose rows carry an optional check box. Each bind shows or hides the box's
 * layout by a flag, disables the box for items already reported to all, and wires both the box and
 * its layout to one toggle routine. Toggling flips the item's check state, refreshes the list,
 * adjusts a running count of checked items and passes that count to a registered listener.
 * Subclasses supply the item type and the concrete row holder.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.DataShareGroupChildListInfo;

public abstract class BaseReportRecyclerAdapter<T extends DataShareGroupChildListInfo, VH extends BaseReportRecyclerAdapter.ViewHolder> extends BaseRecyclerAdapter<T, VH> {

    /**
     * Static, so the setting is shared by every instance of every subclass; setShowCheckbox writes
     * this same field.
     */
    public static boolean isShowCheckbox = false;

    /**
     * Counts toggles to checked minus toggles to unchecked. It starts at zero and only checkDeal
     * changes it.
     */
    public int mCount = 0;
    private OnCheckboxListener onCheckboxListener;

    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_report)
        CheckBox cbReport;
        @BindView(R.id.ll_checkbox)
        RelativeLayout llCheckbox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public BaseReportRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (isShowCheckbox) {
            holder.llCheckbox.setVisibility(View.VISIBLE);
        } else {
            holder.llCheckbox.setVisibility(View.GONE);
        }
        // Items reported to all keep their box disabled, and their check state is not reapplied.
        if (getItem(position).isIsReportAll()) {
            holder.cbReport.setEnabled(false);
        } else {
            holder.cbReport.setEnabled(true);
            holder.cbReport.setChecked(getItem(position).isCheck());
        }

        holder.llCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDeal(position, holder);
            }
        });
        holder.cbReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDeal(position, holder);
            }
        });
    }

    /**
     * Example: with mCount at 2, checking an unchecked item makes it 3 and the listener receives
     * 3. Unchecking that item again brings it back to 2. Items reported to all are ignored, so the
     * count never moves for them.
     */
    private void checkDeal(int position, BaseReportRecyclerAdapter<T, VH>.ViewHolder holder) {
        if (getItem(position).isIsReportAll()) {
            return;
        }
        getItem(position).setCheck(!getItem(position).isCheck());
        holder.cbReport.setChecked(getItem(position).isCheck());
        notifyDataSetChanged();
        if (getItem(position).isCheck()) {
            mCount++;
        } else {
            mCount--;
        }
        if (onCheckboxListener != null) {
            onCheckboxListener.onCheckListener(mCount);
        }
    }

    public void setShowCheckbox(boolean isShowCheckbox) {
        this.isShowCheckbox = isShowCheckbox;
    }

    public void setOnCheckboxListener(OnCheckboxListener onCheckboxListener) {
        this.onCheckboxListener = onCheckboxListener;
    }

    public interface OnCheckboxListener {
        void onCheckListener(int count);
    }
}
