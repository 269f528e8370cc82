/*
 * Builds two table-row columns per loan record: the amount as 借支 <amount>元, so an amount of 500
 * reads 借支 500元, and the loan date passed through DateUtil.format.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.LoanDetailsListInfo;
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 借支明细：金额和借支日期，点击交给 OnItemViewClickListener
 */
public class ManagerLoanDetailsAdapter extends BaseTableRowAdapter<LoanDetailsListInfo> {

    public ManagerLoanDetailsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(LoanDetailsListInfo item) {
        return new String[]{"借支 " + item.getAmount() + "元", DateUtil.format(item.getLoanDate())};
    }
}
