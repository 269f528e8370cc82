/*
 * Runs roll-call for the selected work group on the chosen calendar date, adding a group filter, a
 * permission gate and a default group choice to the inherited roll-call screen. Every roll-call
 * action is allowed only when ProjectDetailActivity.userStatus is 0; otherwise an error message is
 * shown instead. When the group list arrives, only groups with job status 0 are kept, and on the
 * first delivery the first of them is selected. Each group selection writes groupName and groupId
 * and then calls refreshUI, which turns roll-call on and requests the count only if a group is
 * set.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目管理-->考勤管理-->班组考勤-->点名
 */

public class AttendanceRollCallFragment extends CalendarRollCallFragment {
    public static final String TAG = AttendanceRollCallFragment.class.getName();
    /**
     * Lets the automatic pick of the first group happen only on the first group-list delivery, so
     * later deliveries never override a group the user chose.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_group_roll_call, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Both adapters share the same gate: any userStatus other than 0 shows a message and
        // nothing is recorded; otherwise the tapped view and position go to addRollCallDate.
        workerAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                if (ProjectDetailActivity.userStatus!=0){
                    showError("您已离场，没有点名权限");
                }else {
                    addRollCallDate(view, position);
                }
            }
        });
        rollCallAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                if (ProjectDetailActivity.userStatus!=0){
                    showError("您已离场，没有点名修改权限");
                }else {
                    addRollCallDate(view, position);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initCalendar();
    }

    @Override
    protected void refreshUI() {
        // Both conditions must hold; an empty groupId or a status other than 0 leaves isRollCall
        // false and skips the count request.
        if (!TextUtils.isEmpty(groupId)&&ProjectDetailActivity.userStatus==0){
            isRollCall=true;
            getRollCallCount();
        }else {
            isRollCall=false;
        }
    }

    @Override
    public void showProjectAllGroupList(List<GGroupLibraryInfo> data) {
        // Keeps only groups whose job status is 0; statuses [0, 1, 0] give a two-entry list, and
        // that list feeds both the picker and the default choice.
        List<GGroupLibraryInfo> group= new ArrayList<>();
        for (int i=0;i<data.size();i++){
            if (data.get(i).getJobStatus()==0){
                group.add(data.get(i));
            }
        }
        groupData = group;
        // The picker opens once per request, and the flag is cleared before showing it so a later
        // list delivery does not reopen it.
        if (isSelectGroup) {
            isSelectGroup = false;
            PopupWindowUtils.newInstance(getContext()).showPickGroupBottom(tvGroupSelect, groupData, new PickGroupAdapter.OnItemPickListener() {
                @Override
                public void onItemPick(int position) {
                    groupName = groupData.get(position).getName();
                    tvGroupSelect.setText(groupName);
                    groupId = groupData.get(position).getId();
                    refreshUI();
                }
            });
        }

        if (isFirst) {
            isFirst = false;
            // With an empty filtered list no group is chosen and groupId keeps its old value, but
            // isFirst is still cleared.
            if (groupData.size() > 0) {
                groupName = groupData.get(0).getName();
                tvGroupSelect.setText(groupName);
                groupId = groupData.get(0).getId();
                refreshUI();
            }
        }
    }

    /**
     * 添加点名
     */
    @OnClick(R.id.ll_add)
    public void onViewClicked() {
        if (ProjectDetailActivity.userStatus!=0){
            showError("您已离场，没有点名添加权限");
        }else if (TextUtils.isEmpty(groupId)){
            showError("请先选择班组");
        }else {
            // New titles are numbered from the current count, so with two tabs the new one is
            // "点名3"; the tab layout is then rebuilt.
            rollCallTabTitles.add("点名"+(rollCallTabTitles.size()+1));
            setTabflowlayout();
        }

    }
}
