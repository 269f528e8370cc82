/*
 * Supplies four columns per wage summary: project name, group name, month, and total wages
 * followed by 元, so 12000 reads 12000元.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.WagesManagerInfo;

/**
 * 工资统计：项目、班组、月份、工资总额
 */
public class WagesEnterpriseAdapter extends BaseTableRowAdapter<WagesManagerInfo> {

    public WagesEnterpriseAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(WagesManagerInfo item) {
        return new String[]{item.getProjName(), item.getGroupName(), item.getWagesMonth(), item.getTotalWages() + "元"};
    }
}
