/*
 * Shows monthly wage forms per group as five columns: month, group, monitor, total wages with 元,
 * and a status name. The type passed at construction decides how statusName reads the status code
 * and which wage-form screen a row tap opens. WagesManagerFormFragment.TYPE_SEND opens the send
 * screen and any other type opens the report screen. Both receive the current
 * MyApplication.projectId, the group id, the month and the local user type.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.data.info.WagesManagerInfo;
import com.zallalia.bluecollar.ui.manager.group.WagesFormReportActivityStarter;
import com.zallalia.bluecollar.ui.manager.group.WagesFormSendActivityStarter;
import com.zallalia.bluecollar.ui.manager.group.WagesManagerFormFragment;
import com.zallalia.bluecollar.util.UserLocalUtil;

/**
 * 工资发放表（type 0）/工资上报表（type 1）：月份、班组、班长、工资、状态。点击打开该班组当月的工资单
 */
public class WagesManagerFormAdapter extends BaseTableRowAdapter<WagesManagerInfo> {

    /**
     * Fixed for the adapter's lifetime and compared only against TYPE_SEND, so any other value
     * behaves as the report form.
     */
    private int type;

    public WagesManagerFormAdapter(Context mContext, int type) {
        super(mContext);
        this.type = type;
    }

    @Override
    protected String[] columns(WagesManagerInfo item) {
        return new String[]{item.getWagesMonth(), item.getGroupName(), item.getMonitorName(),
                item.getTotalWages() + "元", statusName(item.getStatus())};
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final WagesManagerInfo item = getItem(position);
        // The base bind shows all five columns because columns always returns five strings; this
        // hides the fifth when status is null or empty, where statusName returns an empty string
        // anyway.
        holder.tvColumns[4].setVisibility(TextUtils.isEmpty(item.getStatus()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the row is tapped, not when it is bound, so it reflects the user type
                // stored at that moment.
                int roleType = UserLocalUtil.getUserLocalType();
                if (type == WagesManagerFormFragment.TYPE_SEND) {
                    WagesFormSendActivityStarter.start(mContext, MyApplication.projectId, item.getGroupId(), item.getWagesMonth(), roleType);
                } else {
                    WagesFormReportActivityStarter.start(mContext, MyApplication.projectId, item.getGroupId(), item.getWagesMonth(), roleType);
                }
            }
        });
    }

    /**
     * 状态码与工资单页的一致：发放表 "0" 已发送；上报表 1 待确认、2 已确认、3 已驳回、4 被驳回、5 已上报
     */
    private String statusName(String status) {
        if (TextUtils.isEmpty(status)) {
            return "";
        }
        // For send forms only 0 counts as sent, so a status of 1 shows 未发送; report forms map 1 to
        // 5, and anything else, such as 0, falls to 未上报.
        if (type == WagesManagerFormFragment.TYPE_SEND) {
            return "0".equals(status) ? "已发送" : "未发送";
        }
        switch (status) {
            case "1":
                return "待确认";
            case "2":
                return "已确认";
            case "3":
                return "已驳回";
            case "4":
                return "被驳回";
            case "5":
                return "已上报";
            default:
                return "未上报";
        }
    }
}
