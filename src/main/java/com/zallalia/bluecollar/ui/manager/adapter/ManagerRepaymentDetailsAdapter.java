/*
 * Supplies two table-row columns per repayment: the amount as 还款 <amount>元, so 200 reads 还款 200元,
 * and the repayment date formatted by DateUtil.format.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.RepaymentDetailsListInfo;
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 还款明细：金额和还款日期，点击交给 OnItemViewClickListener
 */
public class ManagerRepaymentDetailsAdapter extends BaseTableRowAdapter<RepaymentDetailsListInfo> {

    public ManagerRepaymentDetailsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(RepaymentDetailsListInfo item) {
        return new String[]{"还款 " + item.getAmount() + "元", DateUtil.format(item.getRepaymentDate())};
    }
}
