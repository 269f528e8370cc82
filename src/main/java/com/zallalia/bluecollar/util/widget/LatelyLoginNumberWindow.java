/*
 * A popup listing recently used login numbers. It inflates its layout, binds the list, passes the
 * root to BaseWindow's match-width popup setup, then loads the given strings into
 * LatelyLoginNumberAdapter. A tap on an item closes the popup and then gives the clicked view and
 * position to the caller's listener.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.personal.adapter.LatelyLoginNumberAdapter;

import java.util.List;

public class LatelyLoginNumberWindow extends BaseWindow {

    @BindView(R.id.rv_numbers)
    RecyclerView rvNumbers;

    private Context mContext;
    private LatelyLoginNumberAdapter mAdapter;
    private List<String> mNumbers;

    private BaseRecyclerAdapter.OnItemViewClickListener onItemViewClickListener;

    public LatelyLoginNumberWindow(Context context, List<String> numbers, BaseRecyclerAdapter.OnItemViewClickListener onItemViewClickListener) {
        this.mContext = context;
        this.mNumbers = numbers;
        this.onItemViewClickListener = onItemViewClickListener;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_lately_login_number, null);
        ButterKnife.bind(this, view);

        // This uses BaseWindow's match-width variant, not the initPopupWindow used by the other
        // windows here.
        initPopupWindowMatchWidth(view);

        rvNumbers.setLayoutManager(new LinearLayoutManager(mContext));
        rvNumbers.setAdapter(mAdapter = new LatelyLoginNumberAdapter(mContext));

        mAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                close();
                // There is no null check here, so the listener given to the constructor must be
                // non-null, or a click throws NullPointerException.
                onItemViewClickListener.onViewClick(view, position);
            }
        });

        // The numbers are loaded only after the adapter and its listener are set.
        mAdapter.loadData(mNumbers);
    }


}
