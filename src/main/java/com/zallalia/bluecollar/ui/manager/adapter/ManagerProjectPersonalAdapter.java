/*
 * Makes a tap first copy the item's job into the static MyApplication.job, then run the parent's
 * openProject, which stores the project and starts the detail screen.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.data.info.ManagerProjectInfo;

/**
 * 工人参与的项目。打开详情前同时记下在该项目的职务（"0" 组长、"1" 班长、空为工人）
 */
public class ManagerProjectPersonalAdapter extends ManagerProjectGroupAdapter {

    public ManagerProjectPersonalAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void openProject(ManagerProjectInfo item) {
        MyApplication.job = item.getJob();
        super.openProject(item);
    }
}
