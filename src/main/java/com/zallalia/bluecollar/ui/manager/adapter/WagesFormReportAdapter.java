/*
 * Maps each wage-form entry to three columns: the user name, the total work number string
 * unchanged, and real wages followed by 元, so 3500 reads 3500元.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.WagesFormInfo;

/**
 * 工资单明细：姓名、出勤工数、应发工资，点击交给 OnItemViewClickListener
 */
public class WagesFormReportAdapter extends BaseTableRowAdapter<WagesFormInfo> {

    public WagesFormReportAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(WagesFormInfo item) {
        return new String[]{item.getUserName(), item.getTotalWorkNum(), item.getRealWages() + "元"};
    }
}
