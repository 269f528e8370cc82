/*
 * Popup listing dictionary entries; choosing a row hands the entry's name and integer value to the
 * caller's listener and closes. Unlike the other pickers it sets no height cap, so the list keeps
 * whatever height the layout gives it. The constructor stores the context, entries and listener,
 * then init inflates, binds, loads the adapter and wires the pick callback.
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
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.ui.common.adapter.PickListAdapter;

import java.util.List;

public class PickListWindow extends BaseWindow {

    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    private PickListAdapter adapter;

    private Context context;
    private List<DictInfo> entities;
    private PickListAdapter.OnItemPickListener onItemPickListener;

    public PickListWindow(
            Context context,
            List<DictInfo> entities,
            PickListAdapter.OnItemPickListener onItemPickListener) {
        this.context = context;
        this.entities = entities;
        this.onItemPickListener = onItemPickListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_simple_list, null);
        ButterKnife.bind(this, view);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(adapter = new PickListAdapter(context));
        adapter.loadData(entities);
        // The adapter's callback is wrapped so that each pick also closes the popup once the
        // caller's listener returns.
        adapter.setOnItemPickListener(new PickListAdapter.OnItemPickListener() {
            @Override
            public void onItemPick(String name, int value) {
                onItemPickListener.onItemPick(name, value);
                close();
            }
        });
        initPopupWindowMatchWidth(view);
    }
}
