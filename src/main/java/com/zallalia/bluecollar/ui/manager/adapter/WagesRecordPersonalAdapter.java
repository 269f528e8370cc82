/*
 * Gives four columns per personal wage record: month, group type name, real wages with 元, and the
 * fixed text 查看 in the last column of every row.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.WagesPersonalInfo;

/**
 * 个人工资记录：月份、工种、应发工资、查看，点击交给 OnItemViewClickListener
 */
public class WagesRecordPersonalAdapter extends BaseTableRowAdapter<WagesPersonalInfo> {

    public WagesRecordPersonalAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(WagesPersonalInfo item) {
        return new String[]{item.getWagesMonth(), item.getGroupTypeName(), item.getRealWages() + "元", "查看"};
    }
}
