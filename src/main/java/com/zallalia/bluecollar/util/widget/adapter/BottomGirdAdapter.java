/*
 * Adds nothing to NumberUnitAdapter: the same single-choice grid, with the first item selected.
 */
package com.zallalia.bluecollar.util.widget.adapter;

import android.content.Context;

/**
 * 底部网格选择窗的单选列表，与计量单位网格相同，默认选中第一个
 */
public class BottomGirdAdapter extends NumberUnitAdapter {

    public BottomGirdAdapter(Context context) {
        super(context);
    }
}
