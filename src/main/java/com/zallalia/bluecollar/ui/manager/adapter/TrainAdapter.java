/*
 * Turns each training item into two table-row columns, the title and the formatted training time.
 * After the base bind it sets a row listener that opens the H5 training detail page for the item
 * id.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.view.View;

import com.zallalia.bluecollar.data.info.TrainItemInfo;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 培训列表：培训主题和培训日期，点击打开详情
 */
public class TrainAdapter extends BaseTableRowAdapter<TrainItemInfo> {

    public TrainAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(TrainItemInfo item) {
        return new String[]{item.getTrainTitle(), DateUtil.format(item.getTrainTime())};
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final TrainItemInfo item = getItem(position);
        // Set after the base bind, so it replaces any row listener attached there.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5TrainDetail(mContext, item.getId());
            }
        });
    }
}
