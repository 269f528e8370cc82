/*
 * A pick list of group entries, each row showing the entry's name from getName.
 */
package com.zallalia.bluecollar.util.widget.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;

/**
 * 班组选择列表，点击一行即通知监听
 */
public class PickGroupAdapter extends BasePickAdapter<GGroupLibraryInfo> {

    public PickGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected String nameOf(GGroupLibraryInfo item) {
        return item.getName();
    }
}
