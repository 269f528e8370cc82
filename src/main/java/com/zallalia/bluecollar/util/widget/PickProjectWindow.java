/*
 * Popup listing project entries; tapping a row reports its position to the caller's listener and
 * closes. The constructor stores the context, entries, placement flag and listener. init then
 * inflates the shared list layout and loads the adapter. When isBottom is true, init also limits
 * the list to half the screen height.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.ProjectListInfo;
import com.zallalia.bluecollar.util.widget.adapter.PickProjectAdapter;

import java.util.List;

public class PickProjectWindow extends BaseWindow {

	@BindView(R.id.rvContent)
	RecyclerView rvContent;
	private PickProjectAdapter adapter;

	private Context context;
	private List<ProjectListInfo> entities;
	private PickProjectAdapter.OnItemPickListener onItemPickListener;
	/**
	 * Chooses whether the half-screen height cap applies; false leaves the layout's height
	 * untouched.
	 */
	private boolean isBottom;

	public PickProjectWindow(
			Context context,
			List<ProjectListInfo> entities,
			boolean isBottom,
			PickProjectAdapter.OnItemPickListener onItemPickListener) {
		this.context = context;
		this.entities = entities;
		this.isBottom = isBottom;
		this.onItemPickListener = onItemPickListener;
		init();
	}

	private void init() {
		// Computed even when isBottom is false, in which case it goes unused.
		int maxHeight = DisplayUtils.getScreenHeight() / 2;
		View view = LayoutInflater.from(context).inflate(R.layout.layout_simple_list, null);
		ButterKnife.bind(this, view);
		rvContent.setLayoutManager(new LinearLayoutManager(context));
		rvContent.setAdapter(adapter = new PickProjectAdapter(context));
		adapter.loadData(entities);
		adapter.setOnItemPickListener(new PickProjectAdapter.OnItemPickListener() {
			@Override
			public void onItemPick(int position) {
				onItemPickListener.onItemPick(position);
				close();
			}
		});
		ViewGroup.LayoutParams layoutParams = rvContent.getLayoutParams();
		if (isBottom) {
			// A negative MATCH_PARENT or WRAP_CONTENT height never passes this check; a fixed 1100
			// px on a 1600 px screen drops to 800.
			if (layoutParams.height > maxHeight) {
				layoutParams.height = maxHeight;
				rvContent.setLayoutParams(layoutParams);
			}
		}
		initPopupWindowMatchWidth(view);
	}
}
