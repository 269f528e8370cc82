/*
 * Piece records for one worker. The parent's binding runs first, then the name column is hidden
 * and a tap on the row opens the piece detail page. Unchecked records get a plain 待验收 label
 * instead of the check button.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.view.View;

import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 某个工人的计件记录：只看状态不能验收，点击整行打开计件详情
 */
public class AttendanceRecordDetailPieceAdapter extends AttendanceRecordPieceAdapter {

    public AttendanceRecordDetailPieceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.tvName.setVisibility(View.GONE);
        // The id is read once at bind time, so the listener opens the record this row currently
        // shows.
        final String id = getItem(position).getId();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5Piece(mContext, id);
            }
        });
    }

    @Override
    protected void bindUnchecked(ViewHolder holder, int position) {
        // No listener is attached here, and the parent has already cleared the status listener, so
        // this label does not respond to taps.
        holder.tvStatus.setText("待验收");
    }
}
