/*
 * A pick list of projects, each row showing the project name from getProjName.
 */
package com.zallalia.bluecollar.util.widget.adapter;

import android.content.Context;

import com.zallalia.bluecollar.data.info.ProjectListInfo;

/**
 * 项目选择列表，点击一行即通知监听
 */
public class PickProjectAdapter extends BasePickAdapter<ProjectListInfo> {

    public PickProjectAdapter(Context context) {
        super(context);
    }

    @Override
    protected String nameOf(ProjectListInfo item) {
        return item.getProjName();
    }
}
