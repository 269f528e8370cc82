/*
 * A popup window that shows unit strings in a four-column grid and reports which one was chosen.
 * The constructor stores the context, units and listener, then init inflates the layout, builds
 * the popup through the base class, attaches a NumberUnitAdapter loaded with the units, and wires
 * the cancel and confirm labels. Confirming passes the adapter's selected position to the listener
 * and closes the window.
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
import com.zallalia.bluecollar.util.widget.adapter.NumberUnitAdapter;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class NumberUnitWindow extends BaseWindow {

    @BindView(R.id.tv_quit)
    TextView tvQuit;

    @BindView(R.id.tv_sure)
    TextView tvSure;

    @BindView(R.id.rv_number_unit)
    RecyclerView rvNumberUnit;

    private Context context;
    private List<String> units;

    private NumberUnitAdapter adapter;

    private int measuredWidth;

    public int getWindowWith() {
        return measuredWidth;
    }


    public NumberUnitWindow(Context context, List<String> units, OnOperationUnitListener listener) {
        this.context = context;
        this.units = units;
        onOperationUnitListener = listener;
        // context and units must be assigned before this call because init reads both.
        init();
    }

    private void init() {

        // Inflated without a parent and passed to initPopupWindowMatchWidth.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_number_unit, null);
        ButterKnife.bind(this, view);
        // 初始化popupwindow
        initPopupWindowMatchWidth(view);
        mPopupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //设置recycleview分隔线
        rvNumberUnit.setLayoutManager(new GridLayoutManager(context, 4));
        // The 10dp spacing is converted to pixels for the current screen density before it reaches
        // the decoration.
        rvNumberUnit.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(10f), true));
        rvNumberUnit.setAdapter(adapter = new NumberUnitAdapter(context));

        adapter.loadData(units);

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                close();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener, a confirm click does nothing and the window stays open, while
                // cancel closes it in every case.
                if (onOperationUnitListener != null) {
                    onOperationUnitListener.onSure(adapter.getSelectionPosition());
                    close();
                }
            }
        });

    }

    private OnOperationUnitListener onOperationUnitListener;

    public interface OnOperationUnitListener {
        void onSure(int position);
    }
}
