/*
 * Builds two columns per rejection: the remark prefixed with 驳回原因：, and the review time shown as
 * received, without DateUtil.format.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.WagesRejectInfo;

/**
 * 工资单驳回记录：驳回原因和审核时间
 */
public class WagesFormReportRejectAdapter extends BaseTableRowAdapter<WagesRejectInfo> {

    public WagesFormReportRejectAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(WagesRejectInfo item) {
        return new String[]{"驳回原因：" + item.getRemark(), item.getReviewTime()};
    }
}
