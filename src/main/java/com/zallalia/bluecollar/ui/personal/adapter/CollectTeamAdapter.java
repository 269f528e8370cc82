/*
 * Same rows and delete behaviour as CollectProjectAdapter; only the detail page opened for a
 * tapped item changes, to the team detail.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;

import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 我的收藏-班组：点击查看详情，删除按钮交给页面处理
 */
public class CollectTeamAdapter extends CollectProjectAdapter {

    public CollectTeamAdapter(Context context) {
        super(context);
    }

    @Override
    protected void openDetail(String bizId) {
        ViewH5DetailUtil.detailOfH5TeamDeatailInfo(mContext, bizId);
    }
}
