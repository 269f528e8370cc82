/*
 * Lists project managers with name and account number, and offers edit and delete on each row.
 * Edit starts the edit screen directly with the row's id, name and account. Delete first asks for
 * confirmation, then reports the row's current position to the listener set through
 * setOnItemDeleteListener. handleDelete removes a row by position after a bounds check.
 */
package com.zallalia.bluecollar.ui.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.ProjectManagerInfo;
import com.zallalia.bluecollar.ui.personal.EditProjectManagerActivityStarter;
import com.zallalia.bluecollar.util.DialogUtil;

/**
 * 项目经理库：姓名、电话，可编辑和删除（删除前确认，结果由页面回调 handleDelete）
 */
public class ProjectManagerDatabaseAdapter extends BaseRecyclerAdapter<ProjectManagerInfo.ListBean, ProjectManagerDatabaseAdapter.ManagerViewHolder> {

    /**
     * Optional; while null, confirming a delete only closes the dialog.
     */
    private OnItemDeleteListener onItemDeleteListener;

    public ProjectManagerDatabaseAdapter(Context context) {
        super(context);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    /**
     * 服务器确认删除后移除该行
     */
    public void handleDelete(int position) {
        // Positions outside 0 to size-1 are ignored. With three rows, 3 or -1 do nothing, while 1
        // removes the middle row and the last row moves to index 1.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            // The removal comes before the notify, so the adapter's count already matches when
            // RecyclerView applies the change. Later rows are not rebound, but the click handlers
            // read getAdapterPosition, so their positions stay correct.
            notifyItemRemoved(position);
        }
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public ManagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_manager, parent, false);
        return new ManagerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ManagerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final ProjectManagerInfo.ListBean item = getItem(position);
        holder.tvName.setText(item.getName());
        // 账号即手机号
        holder.tvPhone.setText(item.getAccountNumber());
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "编辑" first, then the id, name and account of the item captured at this
                // bind.
                EditProjectManagerActivityStarter.start(mContext, "编辑", item.getId(), item.getName(), item.getAccountNumber());
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.show(mContext, "确定删除该项目经理？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the listener runs, whether or not a listener is
                        // set.
                        DialogUtil.dismiss();
                        // The position is read when the user confirms, not when delete was tapped,
                        // so rows removed while the dialog was open do not shift the target;
                        // NO_POSITION (-1) is dropped.
                        int pos = holder.getAdapterPosition();
                        if (onItemDeleteListener != null && pos != RecyclerView.NO_POSITION) {
                            onItemDeleteListener.onItemDelete(pos);
                        }
                    }
                });
            }
        });
    }

    static class ManagerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        public ManagerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position at confirmation time; passing it back to handleDelete removes
     * that row.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }
}
