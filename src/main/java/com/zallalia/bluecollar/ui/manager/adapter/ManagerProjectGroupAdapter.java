/*
 * Lists projects from item_manager_project with the name, an entry status coloured main for 0 and
 * yellow otherwise, and an evaluate view shown only while isEvaluate is set. A row tap goes
 * through openProject, the hook that the enterprise and personal subclasses override. The default
 * version stores the project id and name in static MyApplication fields and starts
 * ProjectDetailActivity with the item as the projectInfo extra. The evaluate view opens the H5
 * comment page for the project through ViewH5DetailUtil.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.ManagerProjectInfo;
import com.zallalia.bluecollar.ui.manager.group.ProjectDetailActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 班组参与的项目：项目名和进离场状态，开启评价时显示"评价"。点击把该项目设为当前项目并打开项目详情
 */
public class ManagerProjectGroupAdapter extends BaseRecyclerAdapter<ManagerProjectInfo, ManagerProjectGroupAdapter.ViewHolder> {

    /**
     * Starts as false, so the evaluate view stays hidden until setIsEvaluate(true) is called.
     */
    private boolean isEvaluate;

    public ManagerProjectGroupAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Only rows bound after the call change; rows already on screen keep their state until the
     * list is rebound, for example by notifyDataSetChanged.
     */
    public void setIsEvaluate(boolean isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manager_project, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ManagerProjectInfo item = getItem(position);
        holder.tvName.setText(item.getProjName());
        // 0 进场，其余为离场
        boolean entered = item.getUserProjStatus() == 0;
        holder.tvStatus.setText(entered ? "进场" : "离场");
        holder.tvStatus.setTextColor(ContextCompat.getColor(mContext, entered ? R.color.color_main : R.color.color_yellow));
        // Visibility is set on every bind so recycled holders follow the current flag; the
        // listener below is attached even while the view is gone, where it cannot be tapped.
        holder.tvEvaluate.setVisibility(isEvaluate ? View.VISIBLE : View.GONE);
        holder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfH5Comment(mContext, item.getProjId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProject(item);
            }
        });
    }

    /**
     * 项目详情页从 MyApplication 读取当前项目
     */
    protected void openProject(ManagerProjectInfo item) {
        // These are static, app-wide fields, so opening a project here replaces the current
        // project for every screen that reads them.
        MyApplication.projectId = item.getProjId();
        MyApplication.projectName = item.getProjName();
        Intent intent = new Intent(mContext, ProjectDetailActivity.class);
        intent.putExtra("projectInfo", item);
        mContext.startActivity(intent);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_evaluate)
        TextView tvEvaluate;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
