/*
 * Reuses the team recruitment record row unchanged and only sends row taps to the people
 * recruitment detail page instead.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;

import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 招聘记录-招工人：点击查看详情；收到的简历、编辑、删除交给页面处理
 */
public class RecruitRecordWorkerAdapter extends RecruitRecordTeamAdapter {

    public RecruitRecordWorkerAdapter(Context context) {
        super(context);
    }

    @Override
    protected void openDetail(String id) {
        ViewH5DetailUtil.detailofh5RecruitPeople(mContext, id);
    }
}
