/*
 * Lists the report targets of one group as check boxes, each labelled with a prefix and the target
 * name and checked from the item's reported flag. User toggles are forwarded, with the row
 * position, to the listener passed to the constructor.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.DataShareGroupListInfo;

public class GroupListChildAdapter extends BaseRecyclerAdapter<DataShareGroupListInfo.ReportsBean, GroupListChildAdapter.ViewHolder> {

	/**
	 * Supplied in the constructor and called on every check change without a null check, so it
	 * must not be null.
	 */
	private OnCheckBoxListener listener;
	public interface OnCheckBoxListener{
		void onChecked(int position, boolean isChecked);
	}
	public GroupListChildAdapter(Context context, OnCheckBoxListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	protected boolean useItemAnimation() {
		return false;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_share_group_list_child, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		holder.cbReport.setText("上报"+getItem(position).getReprotName());
		// drop the recycled listener so setChecked does not report for the previous position
		holder.cbReport.setOnCheckedChangeListener(null);
		// Applied while no listener is attached, so this programmatic change is not forwarded as a
		// user toggle.
		holder.cbReport.setChecked(getItem(position).isIsReport());
		holder.cbReport.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// position is the value captured at bind time, not re-read when the box is
				// toggled.
				listener.onChecked(position,isChecked);
			}
		});
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.cb_report)
		CheckBox cbReport;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
