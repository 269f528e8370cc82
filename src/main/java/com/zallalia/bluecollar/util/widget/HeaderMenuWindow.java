/*
 * Builds a dropdown menu popup from a list of header menu entries. It inflates the menu layout,
 * binds the list view, passes the root to BaseWindow's initPopupWindow, and then fills a vertical
 * list through HeaderMenuAdapter. A click on an item closes the popup first and then gives the
 * item's position to the caller's listener, which may be null.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.widget.DividerItemDecoration;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.HeaderMenuEntity;
import com.zallalia.bluecollar.ui.common.adapter.HeaderMenuAdapter;

import java.util.List;

public class HeaderMenuWindow extends BaseWindow {

    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    private Context context;

    private int measuredWidth; // popupWindow宽度

    private HeaderMenuAdapter adapter;
    private List<HeaderMenuEntity> entities;

    private HeaderMenuAdapter.OnItemClickListener onItemClickListener;

    /**
     * The fields are set before init() because init reads the context, the entries and the
     * listener.
     */
    public HeaderMenuWindow(Context context, List<HeaderMenuEntity> entities, HeaderMenuAdapter.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.entities = entities;
        this.onItemClickListener = onItemClickListener;
        init();
    }

    private void init() {
        // The layout is inflated with a null parent, so the root view's own layout params are
        // dropped and the popup decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_header_menu, null);
        // Binding has to come before any use of rvContent, which stays null until then.
        ButterKnife.bind(this, view);

        // A tap on the list area outside any item also closes the popup.
        rvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        initPopupWindow(view);

        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(context, R.drawable.divider_of_header_menu)));
        rvContent.setAdapter(adapter = new HeaderMenuAdapter(context));
        // The popup closes before the callback runs, so the caller always sees it dismissed; the
        // position is the adapter position, passed through unchanged.
        adapter.setOnItemClickListener(new HeaderMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                close();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // The data is loaded only after the adapter and its click listener are in place.
        adapter.loadData(entities);
    }

    public int getWindowWith() {
        return measuredWidth;
    }
}
