/*
 * Shows a list of strings in a RecyclerView inside a popup and reports a chosen row index to the
 * caller's listener. The constructor stores the context, list and listener, then init inflates the
 * layout, binds the views, fills the adapter and wires three exits. Tapping a row reports it and
 * closes. The confirm view reports the adapter's current selection when there is one. The quit
 * view closes without reporting.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.util.widget.adapter.PickCommonAdapter;

import java.util.List;

public class PickBottomCommonWindow extends BaseWindow {

    @BindView(R.id.rv_number_unit)
    RecyclerView rvContent;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private PickCommonAdapter adapter;

    private Context context;
    private List<String> entities;
    private PickCommonAdapter.OnItemPickListener onItemPickListener;

    /**
     * The fields must be assigned before init runs, because init reads all three.
     */
    public PickBottomCommonWindow(
            Context context,
            List<String> entities,
            PickCommonAdapter.OnItemPickListener onItemPickListener) {
        this.context = context;
        this.entities = entities;
        this.onItemPickListener = onItemPickListener;
        init();
    }

    private void init() {
        // The list is capped at half the screen height; a 1920 px screen gives 960.
        int maxHeight = DisplayUtils.getScreenHeight() / 2;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_number_unit, null);
        ButterKnife.bind(this, view);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(adapter = new PickCommonAdapter(context));
        adapter.loadData(entities);
        adapter.setOnItemPickListener(new PickCommonAdapter.OnItemPickListener() {
            @Override
            public void onItemPick(int position) {
                onItemPickListener.onItemPick(position);
                close();
            }
        });
        // Only a fixed pixel height can exceed the cap, because MATCH_PARENT and WRAP_CONTENT are
        // negative constants. For example, 1200 px on a 1920 px screen becomes 960, while
        // wrap_content stays as it is.
        ViewGroup.LayoutParams layoutParams = rvContent.getLayoutParams();
        if (layoutParams.height > maxHeight) {
            layoutParams.height = maxHeight;
            rvContent.setLayoutParams(layoutParams);
        }
        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selection of -1 means nothing is picked, so confirming then just closes
                // without calling the listener.
                if(adapter.getSelection() != -1){
                    onItemPickListener.onItemPick(adapter.getSelection());
                }
                close();
            }
        });

        initPopupWindowMatchWidth(view);
    }

}
