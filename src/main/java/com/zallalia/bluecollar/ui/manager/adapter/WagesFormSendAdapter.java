/*
 * Inherits every column and all behaviour from WagesFormReportAdapter unchanged.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

/**
 * 工资发放单明细，列与上报单相同
 */
public class WagesFormSendAdapter extends WagesFormReportAdapter {

    public WagesFormSendAdapter(Context mContext) {
        super(mContext);
    }
}
