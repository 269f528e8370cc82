/*
 * Lists data-share items, each row showing the name, a type label, a tag layout of the units it
 * reports to and a submit button. Tapping the row reports the item id plus whether it is editable,
 * meaning no unit has reported yet. Tapping submit reports the id, but only while the item is not
 * reported to all. Both events go through optional listeners set after construction.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.DataListItemInfo;
import com.zallalia.bluecollar.data.info.ReportInfo;
import com.zallalia.bluecollar.util.widget.LabelTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class DataListAdapter extends BaseRecyclerAdapter<DataListItemInfo, DataListAdapter.ViewHolder> {

	private OnItemTitleClickListener onItemTitleClickListener;
	private OnSubmitClickListener onSubmitClickListener;

	public void setOnItemTitleClickListener(OnItemTitleClickListener onItemTitleClickListener) {
		this.onItemTitleClickListener = onItemTitleClickListener;
	}

	public void setOnSubmitClickListener(OnSubmitClickListener onSubmitClickListener) {
		this.onSubmitClickListener = onSubmitClickListener;
	}

	public DataListAdapter(Context context) {
		super(context);
	}

	@Override
	protected boolean useItemAnimation() {
		return false;
	}

	@Override
	public DataListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every row uses the same layout; viewType is ignored.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_share_list, parent, false);
		return new DataListAdapter.ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		super.onBindViewHolder(holder, position);
		final DataListItemInfo item = getItem(position);
		holder.tvItemName.setText(item.getName());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemTitleClickListener != null) {
					// Editability is computed at click time from the item's current reports list,
					// not at bind time.
					onItemTitleClickListener.onItemTitleClick(item.getId(), isEditable(item.getReports()));
				}
			}
		});

		holder.labelText.setLabelText(item.getTypeName());
		holder.labelText.setVisibility(View.VISIBLE);

		// A new tag adapter is built on each bind from the item's reports, replacing any adapter
		// left on a recycled row.
		holder.layoutSubmitUnit.setAdapter(new SubmitUnitListAdapter(mContext, item.getReports()));

		holder.tvSubmit.setVisibility(View.VISIBLE);
		// Items not reported to all get the yellow background and a live submit listener; the else
		// branch greys the button out.
		if (!item.getIsReportAll()) {
			holder.tvSubmit.setBackgroundResource(R.drawable.bg_rectangle_yellow_20dp);
			holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onSubmitClickListener != null) {
						onSubmitClickListener.onSubmitClick(item.getId());
					}
				}
			});
		} else {
			holder.tvSubmit.setBackgroundResource(R.drawable.bg_rectangle_grey_cccccc_20dp);
			// a recycled holder may still carry the submit listener of a previous item
			holder.tvSubmit.setOnClickListener(null);
		}
	}

	private boolean isAllReported(List<ReportInfo> reports) {
		for (ReportInfo report : reports)
			if (!report.getIsReport())
				return false;
		return true;
	}

	/**
	 * Returns false as soon as any report is marked reported, and true for an empty list. For
	 * example, reports flagged [false, true] give false.
	 */
	public boolean isEditable(List<ReportInfo> reports) {
		// 列表项可修改
		for (ReportInfo report : reports)
			if (report.getIsReport())
				return false;
		return true;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_item_name)
		TextView tvItemName;
		@BindView(R.id.tv_submit)
		TextView tvSubmit;
		@BindView(R.id.label_text)
		LabelTextView labelText;
		@BindView(R.id.layout_submit_unit)
		TagFlowLayout layoutSubmitUnit;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface OnSubmitClickListener {
		void onSubmitClick(String id);
	}

	public interface OnItemTitleClickListener {
		void onItemTitleClick(String id, boolean editable);
	}
}
