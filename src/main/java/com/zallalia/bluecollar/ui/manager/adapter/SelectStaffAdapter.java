/*
 * Shows staff records as checkable rows in one of two modes fixed at construction. Single-select
 * tracks one adapter position in selectPosition, and multi-select tracks user accounts in
 * userAccountList. Click handlers on both the checkbox and the whole row update that state. In
 * multi-select mode they report through OnSelectStaffListener and refuse to uncheck items whose
 * isCanDelete is false, calling onSelectFail instead. Callers then read the result with getEntity
 * in single mode or getEntityList in multi mode; both turn the selected StaffListInfo items into
 * GroupWorkerEntity objects.
 */
package com.zallalia.bluecollar.ui.manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cdsp.android.glide.GlideShowImageUtils;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;
import com.zallalia.bluecollar.data.info.StaffListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：选择工人 recycler adapter
 */

public class SelectStaffAdapter extends BaseRecyclerAdapter<StaffListInfo, SelectStaffAdapter.SelectStaffViewHolder> {

    /**
     * Chooses whether selectPosition or userAccountList drives the checkboxes and click handling.
     */
    private boolean isSingleSelect;
    /**
     * -1 means no row is selected in single-select mode.
     */
    private int selectPosition = -1;
    /**
     * The multi-select handlers call this without a null check, so it must be set before any click
     * in that mode.
     */
    private OnSelectStaffListener onSelectStaffListener;
    /**
     * Accounts checked in multi-select mode. It can be preset through setUserAccountList and is
     * passed live to the listener.
     */
    private List<String> userAccountList = new ArrayList<>();
    /**
     * One instance reused by getEntity, so each call overwrites and returns the same object.
     */
    private GroupWorkerEntity entity = new GroupWorkerEntity();

    public SelectStaffAdapter(Context mContext, boolean isSingleSelect) {
        super(mContext);
        this.isSingleSelect = isSingleSelect;
    }

    public void setOnSelectStaffListener(OnSelectStaffListener onSelectStaffListener) {
        this.onSelectStaffListener = onSelectStaffListener;
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping the caller's list, so
     * later changes to the argument do not alter the selection.
     */
    public void setUserAccountList(List<String> userAccountList) {
        this.userAccountList.clear();
        this.userAccountList.addAll(userAccountList);
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected boolean useItemAnimation() {
        return false;
    }

    @Override
    public SelectStaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_staff, parent, false);
        return new SelectStaffViewHolder(view);
    }

    private Map<String, Boolean> workerStatusMap = new HashMap<>();

    @Override
    public void onBindViewHolder(final SelectStaffViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final StaffListInfo item = getItem(position);
        GlideShowImageUtils.displayNetImage(mContext, "https://media.example/" + item.getHeaderImg(), holder.ivStaffAvatar, R.mipmap.iv_error);
        holder.tvStaffName.setText(item.getName());
        holder.tvStaffLink.setText(item.getMobile());
        holder.tvStaffType.setText("工种：" + item.getWorkName());
        // In single mode only the row at selectPosition is checked, so a full rebind after a
        // selection change unchecks the previously selected row.
        if (isSingleSelect) {
            holder.cbSelectItem.setChecked(selectPosition == position);
        } else {
            if (userAccountList.contains(item.getUserAccount())) {
                holder.cbSelectItem.setChecked(true);
            } else {
                holder.cbSelectItem.setChecked(false);
            }
        }
        // The box has already toggled when this runs. In single mode, a new position becomes
        // selected and every row is rebound. Clicking the same position with the box now off
        // clears the selection to -1.
        holder.cbSelectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingleSelect) {
                    if (position != selectPosition) {
                        selectPosition = position;
                        notifyDataSetChanged();
                    } else {
                        if (!holder.cbSelectItem.isChecked()) {
                            selectPosition = -1;
                            holder.cbSelectItem.setChecked(false);
                        }
                    }
                } else {
                    // In multi mode an unchecked box means the user cleared it. The account is
                    // removed only if isCanDelete is true; otherwise the box is set back on and
                    // onSelectFail is called. For example, a preset account whose item has
                    // isCanDelete false stays checked.
                    if (!holder.cbSelectItem.isChecked()) {
                        if (item.isCanDelete()) {
                            userAccountList.remove(item.getUserAccount());
                            holder.cbSelectItem.setChecked(false);
                            onSelectStaffListener.onSelectStaff(userAccountList);
                        } else {
                            holder.cbSelectItem.setChecked(true);
                            onSelectStaffListener.onSelectFail();
                        }
                    } else {
                        // The contains check keeps each account in the list at most once.
                        if (!userAccountList.contains(item.getUserAccount())) {
                            userAccountList.add(item.getUserAccount());
                        }
                        holder.cbSelectItem.setChecked(true);
                        onSelectStaffListener.onSelectStaff(userAccountList);
                    }
                }
            }
        });

        // A row click does not toggle the box, so isChecked is the old state. In single mode,
        // clicking the selected row deselects it, and clicking any other row moves the selection
        // there.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSingleSelect) {
                    if (position != selectPosition) {
                        selectPosition = position;
                        notifyDataSetChanged();
                    } else {
                        if (holder.cbSelectItem.isChecked()) {
                            selectPosition = -1;
                            holder.cbSelectItem.setChecked(false);
                        }
                    }
                } else {
                    // Mirrors the checkbox logic but starts from the old state. A refused removal
                    // needs no re-check because the box never changed.
                    if (holder.cbSelectItem.isChecked()) {
                        if (item.isCanDelete()) {
                            userAccountList.remove(item.getUserAccount());
                            holder.cbSelectItem.setChecked(false);
                            onSelectStaffListener.onSelectStaff(userAccountList);
                        } else {
                            onSelectStaffListener.onSelectFail();
                        }
                    } else {
                        if (!userAccountList.contains(item.getUserAccount())) {
                            userAccountList.add(item.getUserAccount());
                        }
                        holder.cbSelectItem.setChecked(true);
                        onSelectStaffListener.onSelectStaff(userAccountList);
                    }
                }
            }
        });
    }

    private GroupWorkerEntity groupWorkerEntity = new GroupWorkerEntity();

    public GroupWorkerEntity getEntity() {
        // Reads the item at selectPosition, so call it only when getSelectPosition is not -1.
        StaffListInfo staffListInfo = getItem(selectPosition);
        // The setters chain, each returning the entity. The fields come from the selected item,
        // with the header image prefixed by the host.
        entity.setHeaderImg("https://media.example/" + staffListInfo.getHeaderImg())
                .setName(staffListInfo.getName())
                .setUserAccount(staffListInfo.getUserAccount())
                .setGroupId(staffListInfo.getGroupId())
                .setMobile(staffListInfo.getMobile())
                .setWorkName(staffListInfo.getWorkName())
                .setGroupName(staffListInfo.getGroupName())
                .setWorkType(staffListInfo.getWorkerType());
        return entity;
    }

    /**
     * Builds a new entity for each item in data order, not click order, whose account is in
     * userAccountList. Accounts with no matching item produce nothing. Unlike getEntity, it sets
     * fewer fields but includes canDeleted.
     */
    public List<GroupWorkerEntity> getEntityList() {
        List<GroupWorkerEntity> entityList = new ArrayList<>();
        for (StaffListInfo info : data) {
            if (userAccountList.contains(info.getUserAccount())) {
                GroupWorkerEntity entity = new GroupWorkerEntity()
                        .setHeaderImg("https://media.example/" + info.getHeaderImg())
                        .setName(info.getName())
                        .setUserAccount(info.getUserAccount())
                        .setGroupId(info.getGroupId())
                        .setCanDeleted(info.isCanDelete());
                entityList.add(entity);
            }
        }
        return entityList;
    }

    public void setWorkerStatusMap(Map<String, Boolean> workerStatusMap) {
        this.workerStatusMap = workerStatusMap;
    }

    /**
     * The view fields are filled by ButterKnife.bind in the constructor and stay null before that.
     */
    static class SelectStaffViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_select_item)
        CheckBox cbSelectItem;
        @BindView(R.id.iv_staff_avatar)
        ImageView ivStaffAvatar;
        @BindView(R.id.tv_staff_status)
        TextView tvStaffStatus;
        @BindView(R.id.rl_staff_avatar)
        RelativeLayout rlStaffAvatar;
        @BindView(R.id.tv_staff_name)
        TextView tvStaffName;
        @BindView(R.id.tv_staff_link)
        TextView tvStaffLink;
        @BindView(R.id.tv_staff_type)
        TextView tvStaffType;

        public SelectStaffViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onSelectStaff receives the live account list after each change; onSelectFail reports an
     * attempt to uncheck an item whose isCanDelete is false.
     */
    public interface OnSelectStaffListener {
        void onSelectStaff(List<String> accountList);

        void onSelectFail();
    }
}
