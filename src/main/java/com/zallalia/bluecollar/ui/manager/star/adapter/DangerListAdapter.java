/*
 * Binds each DangerInfo row to the adapter_danger_list layout, filling the title, a coloured
 * status label, reporter name, report time and activity name. The base adapter calls convert once
 * for every row it shows, passing that row's holder and item.
 */
package com.zallalia.bluecollar.ui.manager.star.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.ui.manager.star.data.DangerInfo;
import com.zallalia.bluecollar.ui.manager.star.view.LabelView;

import java.util.List;

public class DangerListAdapter extends BaseQuickAdapter<DangerInfo, BaseViewHolder> {
    public DangerListAdapter(@Nullable List<DangerInfo> data) {
        super(R.layout.adapter_danger_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DangerInfo item) {
        helper.setText(R.id.tv_title, item.getContent());
        LabelView labelView = ((LabelView) helper.getView(R.id.lv_status));
        int status = item.getVerifyStatus();
        // Status 1, 2 and 3 each pick their own label text and background colour with white text.
        // Any other value, such as 0, skips setData, so the label keeps whatever it showed before.
        if (status == 1) {
            labelView.setData("未审核", Color.WHITE, Color.parseColor("#FBB319"));
        } else if (status == 2) {
            labelView.setData("非隐患", Color.WHITE, Color.parseColor("#4BBA6D"));
        } else if (status == 3) {
            labelView.setData("隐患", Color.WHITE, Color.parseColor("#F86B59"));
        }
        helper.setText(R.id.tv_name, item.getReportName());
        helper.setText(R.id.tv_date, item.getReportTime());
        // The activity name is shown after a fixed prefix label. An empty name still shows the
        // prefix.
        helper.setText(R.id.tv_activity, "所属活动：" + item.getActionName());
    }
}
