/*
 * Supplies one inflated TextView per report unit to a flow layout of tags, labelled with the
 * unit's name. Units already reported get the selected background and grey text.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.ReportUnitInfo;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class BatchSubmitUnitDialogAdapter extends TagAdapter<ReportUnitInfo> {

	private Context context;

	public BatchSubmitUnitDialogAdapter(Context context, List<ReportUnitInfo> datas) {
		super(datas);
		this.context = context;
	}

	@Override
	public View getView(FlowLayout parent, int position, ReportUnitInfo reportsBean) {
		// attachToRoot is false, so the call returns the TextView itself rather than the parent.
		TextView textView = (TextView) LayoutInflater.from(context)
				.inflate(R.layout.item_dialog_submit_unit, parent, false);
		textView.setText(reportsBean.getReprotName());
		// Only reported units are restyled; other units keep whatever the item layout defines.
		if (reportsBean.getIsReport()) {
			textView.setBackgroundResource(R.drawable.bg_data_share_selected);
			textView.setTextColor(ContextCompat.getColor(context, R.color.color_grey_999999));
		}
		return textView;
	}
}
