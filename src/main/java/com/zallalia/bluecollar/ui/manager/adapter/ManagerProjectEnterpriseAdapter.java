/*
 * Runs the parent project-row binding, then hides the status text. It also overrides openProject,
 * so a tap starts the enterprise project detail screen with only the project id and skips the
 * parent's writes to MyApplication.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.view.View;

import com.zallalia.bluecollar.data.info.ManagerProjectInfo;
import com.zallalia.bluecollar.ui.manager.group.EProjectDetailActivityStarter;

/**
 * 企业的工程项目：只显示项目名，点击打开工程项目详情
 */
public class ManagerProjectEnterpriseAdapter extends ManagerProjectGroupAdapter {

    public ManagerProjectEnterpriseAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.tvStatus.setVisibility(View.GONE);
    }

    @Override
    protected void openProject(ManagerProjectInfo item) {
        EProjectDetailActivityStarter.start(mContext, item.getProjId());
    }
}
