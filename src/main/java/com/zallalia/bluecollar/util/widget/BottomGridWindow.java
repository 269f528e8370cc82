/*
 * Full-width popup with a grid of string options, a cancel button and a confirm button. The
 * constructor stores the list, column count and callback; init then inflates and binds the layout,
 * creates the popup and fills a grid RecyclerView through BottomGirdAdapter. Confirm passes the
 * adapter's selected position to the callback and closes the popup, while cancel only closes it.
 */
package com.zallalia.bluecollar.util.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.util.GridSpacingItemDecoration;
import com.zallalia.bluecollar.util.widget.adapter.BottomGirdAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * Use : 自定义 底部的条目选择列表
 */
public class BottomGridWindow extends BaseWindow {

    @BindView(R.id.rv_number_unit)
    RecyclerView rvNumberUnit;
    @BindView(R.id.tv_quit)
    TextView tvQuit;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private BottomGirdAdapter adapter;
    private Context context;
    private List<String> infoList;
    private OnItemClickListener onItemClickListener;
    /**
     * Columns per grid row; the layout manager and the spacing decoration both use it, so they
     * agree.
     */
    private int spanCount;

    public BottomGridWindow(Context context, List<String> infoList, int spanCount, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.infoList = infoList;
        this.onItemClickListener = onItemClickListener;
        this.spanCount = spanCount;
        init();
    }

    private void init() {
        // Inflated with a null parent because the view becomes the popup's content, not a child of
        // an existing hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_number_unit, null);
        ButterKnife.bind(this, view);
        initPopupWindowMatchWidth(view);
        // This has to follow initPopupWindowMatchWidth, which replaces mPopupWindow with a new instance.
        mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        rvNumberUnit.setLayoutManager(new GridLayoutManager(context, spanCount));
        // Item spacing is 10 dp converted to pixels, with the same column count as the layout
        // manager.
        rvNumberUnit.addItemDecoration(new GridSpacingItemDecoration(spanCount, DensityUtil.dp2px(10), true));
        rvNumberUnit.setAdapter(adapter = new BottomGirdAdapter(context));
        // The list is loaded once here; this class does not push later changes in the caller's
        // list to the adapter.
        adapter.loadData(infoList);

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, confirm neither reports nor closes; with one, the callback
                // runs before close.
                if (null != onItemClickListener){
                    onItemClickListener.onSure(adapter.getSelectionPosition());
                    close();
                }
            }
        });
    }

    /**
     * Receives the adapter's selection position when confirm is tapped.
     */
    public interface OnItemClickListener{
        void onSure(int position);
    }

}
