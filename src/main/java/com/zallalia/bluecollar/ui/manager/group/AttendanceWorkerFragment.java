/*
 * Records hours worked for the workers of the selected group on the chosen date and lets existing
 * records be edited, all through AttendanceGroupWorkerPresenter. A five-column grid shows the
 * group's workers, and a list below shows records already made. Tapping a worker adds a record,
 * tapping the tv_click view records the whole group, and tapping a record opens a two-wheel picker
 * for work and overtime hours. Each successful add or edit, each presenter refresh request and
 * each type-0 RefreshManagerDataEvent calls refreshUI, which reloads both lists only when dateTime
 * and groupId are set. The presenter is created in initData, and the listeners and refreshUI
 * depend on it.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cdsp.android.http.ResponseData;
import cdsp.android.ui.BaseRecyclerAdapter;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.event.RefreshManagerDataEvent;
import com.zallalia.bluecollar.data.info.AttendanceGroupWorkerInfo;
import com.zallalia.bluecollar.data.info.AttendancePeopleInfo;
import com.zallalia.bluecollar.data.info.AttendanceWorkInfo;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.http.contract.manager.AttendanceGroupWorkerContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.AttendanceGroupWorkerPresenter;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceWorkerAdapter;
import com.zallalia.bluecollar.ui.manager.adapter.AttendanceWorkerRecordAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DialogUtil;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目管理-->考勤管理-->班组考勤-->记工
 */
public class AttendanceWorkerFragment extends AttendanceCalendarFragment implements AttendanceGroupWorkerContract.View {
    public static final String TAG = AttendanceWorkerFragment.class.getName();

    @BindView(R.id.rl_grid_worker)
    RecyclerView rlGridWorker;
    @BindView(R.id.tv_count_worker)
    TextView tvCountWorker;
    @BindView(R.id.rl_record_work)
    RecyclerView rlRecordWork;
    @BindView(R.id.ll_record_work)
    LinearLayout llRecordWork;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private AttendanceWorkerAdapter workerAdapter;
    private AttendanceWorkerRecordAdapter recordAdapter;
    private AttendanceGroupWorkerPresenter presenter;

    /**
     * Picker labels built in initData: index 0 is the rest or no-overtime label and index n is n ×
     * 0.5 hours, so index 3 is "1.5小时". They are used both to show the picker and to map a stored
     * record back to a wheel index.
     */
    private List<String> workNumberList=new ArrayList<>();
    private List<String> overtimeList=new ArrayList<>();
    /**
     * Hold the last tapped worker's ids so the dialog callbacks can read them. projectId starts as
     * MyApplication.projectId but is replaced on each worker tap, and later list and group-wide
     * requests use that replaced value.
     */
    private String id,projectId;
    /**
     * Lets the first group be picked automatically only on the first group-list delivery.
     */
    private boolean isFirst=true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance_group_worker, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        initCalendar();
        projectId= MyApplication.projectId;
        rlGridWorker.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        rlGridWorker.setAdapter(workerAdapter = new AttendanceWorkerAdapter(getContext(),"记工"));
        workerAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, final int position) {
                if (ProjectDetailActivity.userStatus!=0){
                    showError("您已离场，没有记工权限");
                }else {
                    switch (view.getId()) {
                        case R.id.ll_worker:
                            // Stored in fields before the branch because the dialog's "是" callback
                            // runs later and needs them.
                            id=workerAdapter.getItem(position).getWorkerId();
                            projectId=workerAdapter.getItem(position).getProjId();
                            // A worker with a wage level set is recorded at once with their work
                            // standard, account and the current location; otherwise the dialog
                            // asks first.
                            if (workerAdapter.getItem(position).getWageLeveled()){
                                presenter.addAttendanceGroupRecord(projectId, groupId,dateTime,workerAdapter.getItem(position).getWorkStandard(),workerAdapter.getItem(position).getUserAccount(),MyApplication.getInstance().getLocationAddress());
                            }else {
                                // "是" opens the page for setting the wage standard and records
                                // nothing; "否" records anyway with the worker's current work
                                // standard.
                                DialogUtil.show(getContext(), "该工人未设置工资标准，是否现在设置", "是", "否", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewH5DetailUtil.detailofH5SetWageStandard(getActivity(),id,projectId);
                                        DialogUtil.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.addAttendanceGroupRecord(projectId, groupId,dateTime,workerAdapter.getItem(position).getWorkStandard(),workerAdapter.getItem(position).getUserAccount(),MyApplication.getInstance().getLocationAddress());
                                        DialogUtil.dismiss();
                                    }
                                });
                            }

                            break;
                        case R.id.tv_click:
                            // Records every worker in the group for dateTime in a single request.
                            presenter.addAttendanceGroupRecordAll(projectId, groupId,dateTime,MyApplication.getInstance().getLocationAddress());
                            break;
                    }
                }

            }
        });
        rlRecordWork.setLayoutManager(new LinearLayoutManager(getContext()));
        rlRecordWork.setAdapter(recordAdapter = new AttendanceWorkerRecordAdapter(getContext()));
        recordAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                if (ProjectDetailActivity.userStatus!=0){
                    showError("您已离场，没有记工修改权限");
                }else {
                    // Each stored length loses its last character and gains "小时" so it matches a
                    // picker label; a stored "8.0" plus one trailing character becomes "8.0小时",
                    // found at index 16.
                    String workTime=recordAdapter.getItem(position).getWorkTimeLength();
                    int workIndex=workNumberList.indexOf(workTime.substring(0,workTime.length()-1)+"小时");
                    String workOverTime=recordAdapter.getItem(position).getOvertimeLength();
                    int workOverIndex=overtimeList.indexOf(workOverTime.substring(0,workOverTime.length()-1)+"小时");
                    // A value with no matching label starts the wheel at index 0, the rest or
                    // no-overtime entry.
                    if (workIndex==-1){
                        workIndex=0;
                    }
                    if (workOverIndex==-1){
                        workOverIndex=0;
                    }
                    editWorkRecord(recordAdapter.getItem(position).getWriteWorkId(),workIndex,workOverIndex);
                }

            }
        });
        // Checked first so a repeated initUI does not register twice; onDestroy removes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void refreshUI() {
        // Without both a date and a group there is nothing to query, so the lists keep their
        // current contents.
        if (!TextUtils.isEmpty(dateTime)&&!TextUtils.isEmpty(groupId)){
            presenter.getAttendanceGroupWorkerList(projectId, groupId,dateTime);
        }
    }

    @Override
    protected void initData() {
        // The loop adds 48 steps of 0.5 up to 24, giving 49 entries per list. Labels use Java
        // double formatting, so they read "0.5小时", "1.0小时" … "24.0小时"; 0.5 is exact in binary, so
        // the steps do not drift.
        workNumberList.add("休息");
        overtimeList.add("无加班");
        for (double i=0.5;i<=24;i=i+0.5){
            workNumberList.add(i+"小时");
            overtimeList.add(i+"小时");
        }
        presenter = new AttendanceGroupWorkerPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);

    }

    private void editWorkRecord(final String writeWorkId, int workIndex, int workOverIndex) {
        PickerDialogHelper.showWorkRecordPicker(getActivity(), workNumberList, overtimeList, workIndex, workOverIndex,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String workTimeLength;
                        // Index 0 sends "0"; any other index sends its label without "小时", so
                        // option 3 sends "1.5".
                        if (options1==0){
                            workTimeLength="0";
                        }else {
                            workTimeLength=workNumberList.get(options1).replace("小时","");
                        }
                        String overtimeLength;
                        if (options2==0){
                            overtimeLength="0";
                        }else {
                            overtimeLength=overtimeList.get(options2).replace("小时","");
                        }
                        // The edit targets the tapped record's write-work id and sends the current
                        // location with the new hours.
                        presenter.editAttendanceGroupRecord(writeWorkId,workTimeLength,overtimeLength,MyApplication.getInstance().getLocationAddress());
                    }
                });
    }

    @Override
    public void showAddRecordResult(ResponseData data) {
        // The success message goes through the same showError display used for errors, and the
        // lists are reloaded.
        showError("记工成功");
        refreshUI();
    }

    @Override
    public void showEditRecordResult(ResponseData data) {
        showError("修改成功");
        refreshUI();
    }

    @Override
    public void showErrorResult() {
        // On an error the recorded-work section is hidden; showAttendanceGroupPeopleList makes it
        // visible again.
        llRecordWork.setVisibility(View.GONE);
    }

    @Override
    public void showRefreshResult() {
        refreshUI();
    }

    @Override
    public void showAttendanceGroupPeopleList(AttendanceGroupWorkerInfo data) {
        llRecordWork.setVisibility(View.VISIBLE);
        // When workers exist, a blank AttendancePeopleInfo is inserted at position 0 of the
        // returned list itself, so the grid gets one extra leading cell. An empty list is loaded
        // as is, and the tip is shown instead.
        if (data.getUserList().size()>0){
            tvTips.setVisibility(View.GONE);
            List<AttendancePeopleInfo> worker=data.getUserList();
            worker.add(0,new AttendancePeopleInfo());
            workerAdapter.loadData(worker);
        }else {
            workerAdapter.loadData(data.getUserList());
            tvTips.setVisibility(View.VISIBLE);
        }
        // The count in the header is the number of work records, not the number of workers in the
        // grid.
        tvCountWorker.setText("已记工列表(" + data.getWriteWorkList().size() + "人)");
        recordAdapter.loadData(data.getWriteWorkList());
    }

    @Override
    public void showProjectAllGroupList(List<GGroupLibraryInfo> data) {
        // Same filter as the roll-call screen: only groups with job status 0 can be picked or
        // chosen by default.
        List<GGroupLibraryInfo> group= new ArrayList<>();
        for (int i=0;i<data.size();i++){
            if (data.get(i).getJobStatus()==0){
                group.add(data.get(i));
            }
        }
        groupData = group;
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
            if (groupData.size() > 0) {
                groupName = groupData.get(0).getName();
                tvGroupSelect.setText(groupName);
                groupId = groupData.get(0).getId();
                refreshUI();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshManagerDataEvent ev) {
        // Only refresh events of type 0 reload this screen; other types and events that are not
        // refresh events are ignored.
        boolean isRefresh = ev.isRefresh();
        if (isRefresh) {
            switch (ev.getType()) {
                case 0:
                    refreshUI();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent teardown so no event reaches the fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
