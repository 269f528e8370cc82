/*
 * Popup listing group entries in a RecyclerView; tapping a row passes its position to the caller's
 * listener and closes the popup. The constructor stores the context, entries, placement flag and
 * listener before init builds the view, so init sees them all. The isBottom flag decides whether
 * the list height is capped at half the screen.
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
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;

import java.util.List;

public class PickGroupWindow extends BaseWindow {

    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    private PickGroupAdapter adapter;

    private Context context;
    private List<GGroupLibraryInfo> entities;
    private PickGroupAdapter.OnItemPickListener onItemPickListener;
    /**
     * Only when this is true is the list's declared height limited; when false, the layout's own
     * height is kept.
     */
    private boolean isBottom;

    public PickGroupWindow(
            Context context,
            List<GGroupLibraryInfo> entities,
            boolean isBottom,
            PickGroupAdapter.OnItemPickListener onItemPickListener) {
        this.context = context;
        this.entities = entities;
        this.isBottom = isBottom;
        this.onItemPickListener = onItemPickListener;
        init();
    }

    private void init() {
        int maxHeight = DisplayUtils.getScreenHeight() / 2;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_simple_list, null);
        ButterKnife.bind(this, view);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(adapter = new PickGroupAdapter(context));
        adapter.loadData(entities);
        adapter.setOnItemPickListener(new PickGroupAdapter.OnItemPickListener() {
            @Override
            public void onItemPick(int position) {
                // The caller's listener runs first and the popup closes after it returns; an
                // exception thrown by the listener skips the close.
                onItemPickListener.onItemPick(position);
                close();
            }
        });
        ViewGroup.LayoutParams layoutParams = rvContent.getLayoutParams();
        if (isBottom) {
            // The cap only affects a fixed pixel height, since MATCH_PARENT and WRAP_CONTENT are
            // negative; for example, 1000 px on a 1600 px screen becomes 800.
            if (layoutParams.height > maxHeight) {
                layoutParams.height = maxHeight;
                rvContent.setLayoutParams(layoutParams);
            }
        }
        initPopupWindowMatchWidth(view);
    }
}
