/*
 * Personal piecework list that keeps the worker piece detail adapter's behaviour unchanged.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

/**
 * 个人计件记录，行为同工人计件明细
 */
public class AttendancePersonalPieceAdapter extends AttendanceRecordDetailPieceAdapter {

    public AttendancePersonalPieceAdapter(Context mContext) {
        super(mContext);
    }
}
