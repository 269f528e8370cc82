/*
 * Same rows as DeliverRecordGroupAdapter, but a tap opens the personal recruit H5 detail for the
 * record's recruit id.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;

import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 投递记录-个人：点击查看所投递的招聘详情
 */
public class DeliverRecordPersonalAdapter extends DeliverRecordGroupAdapter {

    public DeliverRecordPersonalAdapter(Context context) {
        super(context);
    }

    @Override
    protected void openDetail(String id) {
        ViewH5DetailUtil.detailofh5RecruitPeople(mContext, id);
    }
}
