/*
 * Renders report process entries as a title plus HTML-formatted content, converting the content to
 * styled text before setting it.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.ReportProcessInfo;

import java.util.List;

public class DataShareDescAdapter extends BaseQuickAdapter<ReportProcessInfo, BaseViewHolder> {
	public DataShareDescAdapter(int layoutResId, @Nullable List<ReportProcessInfo> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, ReportProcessInfo item) {
		helper.setText(R.id.tv_share_desc_title, item.getTitle());
		// From Android N the fromHtml overload that takes a mode is used, here compact mode. Older
		// versions only have the single-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Spanned span=Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_COMPACT);
			helper.setText(R.id.tv_share_desc_content, span);
		}else {
			Spanned span=Html.fromHtml(item.getContent());
			helper.setText(R.id.tv_share_desc_content, span);
		}
	}
}
