/*
 * Popup listing plain strings; picking a row hands the chosen string itself, not its index, to the
 * caller's listener and then closes. The constructor stores the inputs and runs init. init
 * inflates the shared list layout, binds the RecyclerView, loads the strings into the adapter and
 * wraps its callback. No height limit is applied.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.common.adapter.PickProjectDictAdapter;

import java.util.List;

public class PickProjectListWindow extends BaseWindow {

	@BindView(R.id.rvContent)
	RecyclerView rvContent;
	private PickProjectDictAdapter adapter;

	private Context context;
	private List<String> entities;
	private PickProjectDictAdapter.OnItemPickListener onItemPickListener;

	public PickProjectListWindow(Context context, List<String> entities, PickProjectDictAdapter.OnItemPickListener
			onItemPickListener) {
		this.context = context;
		this.entities = entities;
		this.onItemPickListener = onItemPickListener;
		init();
	}

	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_simple_list, null);
		ButterKnife.bind(this, view);
		rvContent.setLayoutManager(new LinearLayoutManager(context));
		rvContent.setAdapter(adapter = new PickProjectDictAdapter(context));
		adapter.loadData(entities);
		// The wrapper closes the popup after the listener returns, so the caller need not close
		// it.
		adapter.setOnItemPickListener(new PickProjectDictAdapter.OnItemPickListener() {
			@Override
			public void onItemPick(String name) {
				onItemPickListener.onItemPick(name);
				close();
			}
		});
		initPopupWindowMatchWidth(view);
	}
}
