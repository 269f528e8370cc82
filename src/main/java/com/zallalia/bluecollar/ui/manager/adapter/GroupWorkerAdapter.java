/*
 * Shows a list of GroupWorkerInfo records, one row per worker, with the name, certification state,
 * status name and join and leave dates. onCreateViewHolder inflates item_group_detail_worker, and
 * the ViewHolder binds its five TextViews through ButterKnife. onBindViewHolder then fills those
 * views from getItem(position). Tapping the name opens a web detail page for that worker through
 * ViewH5DetailUtil, using the adapter's mContext and the item's id, project id and name.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.GroupWorkerInfo;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DateUtil;

public class GroupWorkerAdapter extends BaseRecyclerAdapter<GroupWorkerInfo, GroupWorkerAdapter.ViewHolder> {

    public GroupWorkerAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public GroupWorkerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot set to false gives the row RecyclerView layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_detail_worker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final GroupWorkerInfo item = getItem(position);
        holder.tvWorkerName.setText(item.getName());
        // Only an isCert value of 0 gets the first label. Any other number, such as 1 or 2, gets
        // the second label.
        holder.tvCreditStatus.setText(item.getIsCert() == 0 ? "未实名" : "已实名");
        holder.tvWorkStatus.setText(item.getStatusName());
        // TextUtils.isEmpty is true for both null and empty strings, so either case shows "--"
        // instead of reaching DateUtil.format. The leave date below follows the same rule.
        String enterDate = TextUtils.isEmpty(item.getJoinDate()) ? "--" : DateUtil.format(item.getJoinDate());
        holder.tvEnterDate.setText(enterDate);
        String leaveDate = TextUtils.isEmpty(item.getLeaveDate()) ? "--" : DateUtil.format(item.getLeaveDate());
        holder.tvLeaveDate.setText(leaveDate);

        // The listener is replaced on every bind, so a recycled row opens the worker it currently
        // shows. The item captured here is the object fetched for this position at bind time.
        holder.tvWorkerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewH5DetailUtil.detailOfh5WorkerDetail(mContext, item.getId(), item.getProjId(),item.getName());
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_worker_name)
        TextView tvWorkerName;
        @BindView(R.id.tv_credit_status)
        TextView tvCreditStatus;
        @BindView(R.id.tv_work_status)
        TextView tvWorkStatus;
        @BindView(R.id.tv_enter_date)
        TextView tvEnterDate;
        @BindView(R.id.tv_leave_date)
        TextView tvLeaveDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
