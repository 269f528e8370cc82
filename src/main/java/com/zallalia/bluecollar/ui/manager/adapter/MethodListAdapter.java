/*
 * Fills three table-row columns per method item: name, type name and formatted creation time.
 * After the base binding it attaches a row listener that opens the H5 method detail page for the
 * item id.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.view.View;

import com.zallalia.bluecollar.data.info.MethodItemInfo;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DateUtil;

/**
 * 工法列表：名称、类型、创建日期，点击打开详情
 */
public class MethodListAdapter extends BaseTableRowAdapter<MethodItemInfo> {

    public MethodListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected String[] columns(MethodItemInfo item) {
        return new String[]{item.getName(), item.getTypeName(), DateUtil.format(item.getCreateTime())};
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final MethodItemInfo item = getItem(position);
        // This is set after super.onBindViewHolder, so it replaces any row listener the base bind
        // attached to the same view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5MethodDetail(mContext, item.getId());
            }
        });
    }
}
