/*
 * Lets a manager lend a worker from the current group to a group in another project for a date
 * range. initData reads the source project, group, group id and worker account from the launching
 * Intent. It shows the source fields read-only, seeds mLendEntity with the group id and account,
 * and requests the project list. The user picks a target project from mProjList, taps the group
 * field to fetch that project's groups, and picks start and end dates. lendWorker checks these,
 * fills mLendEntity and submits it; handleResult posts a success event and closes the screen.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.util.DateUtils;

import com.bigkoo.pickerview.TimePickerView;
import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.WorkerLendEntity;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WorkerLendEvent;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ProjectListInfo;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupContract;
import com.zallalia.bluecollar.http.contract.manager.ProjectListContract;
import com.zallalia.bluecollar.http.contract.manager.WorkerLendContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ProjectGroupPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ProjectListPresenter;
import com.zallalia.bluecollar.http.presenter.manager.WorkerLendPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.util.PickerDialogHelper;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.widget.InputItemView;
import com.zallalia.bluecollar.util.widget.adapter.PickCommonAdapter;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for three presenters: the project-list callback fills the target-project
 * picker, the group callback opens the group picker, and handleResult ends the screen after a
 * successful submit.
 */
public class WorkerLendActivity extends BaseActivity implements ProjectListContract.View,
        WorkerLendContract.View, ProjectGroupContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.input_leave_project)
    InputItemView inputLeaveProject;
    @BindView(R.id.input_leave_group)
    InputItemView inputLeaveGroup;
    @BindView(R.id.input_enter_project)
    InputItemView inputEnterProject;
    @BindView(R.id.input_enter_group)
    InputItemView inputEnterGroup;
    @BindView(R.id.input_start_date)
    InputItemView inputStartDate;
    @BindView(R.id.input_end_date)
    InputItemView inputEndDate;
    @BindView(R.id.et_secondment_reason)
    EditText etSecondmentReason;
    @BindView(R.id.bt_save_secondment_detail)
    Button btSaveSecondmentDetail;
    private ProjectListPresenter mProjListPresenter;
    private ProjectGroupPresenter mGroupListPresenter;
    private WorkerLendPresenter mLendPresenter;
    /**
     * Parallel lists: index i in mProjList is the display name for the id at index i in
     * mProjIdList, so one picker position reads both.
     */
    private List<String> mProjList = new ArrayList<>();
    private List<String> mProjIdList = new ArrayList<>();
    private String mLeaveProjectName;
    private String mLeaveGroupId;
    private String mLeaveGroupName;
    private String mEnterProjectId;
    private String mEnterGroupId;
    private String mStartDate;
    private String mEndDate;
    /**
     * Built once in initData with the source group and account; lendWorker sets the target fields
     * on this same instance before each submit.
     */
    private WorkerLendEntity mLendEntity;
    private String mUserAccount;

    @Override
    protected void initUI() {
        tvTitle.setText("人员借调");
    }

    @Override
    protected void initData(){
        Intent intent = getIntent();
        mLeaveProjectName = intent.getStringExtra("projectName");
        mLeaveGroupName = intent.getStringExtra("groupName");
        mLeaveGroupId = intent.getStringExtra("groupId");
        mUserAccount = intent.getStringExtra("userAccount");
        inputLeaveProject.setContent(mLeaveProjectName);
        // The source project and group come only from the Intent and are locked, so they stay
        // consistent with the group id stored in mLendEntity.
        inputLeaveProject.setEnable(false);
        inputLeaveGroup.setContent(mLeaveGroupName);
        inputLeaveGroup.setEnable(false);
        mLendEntity = new WorkerLendEntity()
                .setGroupId(mLeaveGroupId)
                .setPersonalAccount(mUserAccount);
        mProjListPresenter = new ProjectListPresenter(this, ManagerModel.newInstance());
        addPresenter(mProjListPresenter);
        // Fetched at once so the target-project picker has entries; until showProjectList runs,
        // the picker opens with an empty list.
        mProjListPresenter.getProjectList();
        mLendPresenter = new WorkerLendPresenter(this, ManagerModel.newInstance());
        addPresenter(mLendPresenter);
        mGroupListPresenter = new ProjectGroupPresenter(this, ManagerModel.newInstance());
        addPresenter(mGroupListPresenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_secondment);
    }


    @OnClick({2131755391, 2131755458, 2131755433, 2131755434, 2131755431, 2131755432, 2131755209, 2131755210,
            2131755436})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.input_start_date:
                pickSecondmentDate((InputItemView) view);
                break;
            case R.id.input_end_date:
                pickSecondmentDate((InputItemView) view);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.input_enter_project:
                PopupWindowUtils.newInstance(this).showBottomPickWindow(view, mProjList,
                        new PickCommonAdapter.OnItemPickListener() {
                            @Override
                            public void onItemPick(int position) {
                                inputEnterProject.setContent(mProjList.get(position));
                                mEnterProjectId = mProjIdList.get(position);
                                // Clearing the group text forces a new group pick for the newly
                                // chosen project, since lendWorker rejects an empty group field.
                                inputEnterGroup.setContent("");
                            }
                        });
                break;
            case R.id.input_enter_group:
                // Groups are fetched only after a project is chosen, using the id stored by the
                // project pick; the picker itself opens later from showProjectAllGroupList.
                String enterProject = inputEnterProject.getContent();
                if (TextUtils.isEmpty(enterProject)) {
                    showError("请选择调入项目");
                    return;
                }
                mGroupListPresenter.getProjectEnterGroupList(mEnterProjectId);
                break;
            case R.id.bt_save_secondment_detail:
                lendWorker();
                break;
            default:
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its message: target
     * project, target group, start date, end date, then date order.
     */
    private void lendWorker() {
        String enterProjName = inputEnterProject.getContent();
        if (TextUtils.isEmpty(enterProjName)){
            showError("请选择调入项目");
            return;
        }
        String enterGroupName = inputEnterGroup.getContent();
        if (TextUtils.isEmpty(enterGroupName)) {
            showError("请选择调入班组");
            return;
        }
        String startDate = inputStartDate.getContent();
        if (TextUtils.isEmpty(startDate)) {
            showError("请选择借调开始时间");
            return;
        }
        String endDate = inputEndDate.getContent();
        if (TextUtils.isEmpty(endDate)) {
            showError("请选择借调结束时间");
            return;
        }
        // Both dates are parsed with the same pattern pickSecondmentDate writes, so the comparison
        // is by day; equal start and end pass because only an end strictly before the start is
        // rejected.
        long startDates = DateUtils.dateToTimeStamp(startDate, "yyyy-MM-dd");
        long endDates = DateUtils.dateToTimeStamp(endDate, "yyyy-MM-dd");
        if (endDates < startDates) {
            showError("借调结束时间不能小于借调开始时间");
            return;
        }
        // The reason is optional; an empty or whitespace-only entry is sent as an empty string.
        String lendReason = etSecondmentReason.getText().toString().trim();
        mLendEntity
                .setLendProjId(mEnterProjectId)
                .setLendGroupId(mEnterGroupId)
                .setLendStartDate(startDate)
                .setLendEndDate(endDate)
                .setLendReason(lendReason);
        mLendPresenter.lendWorker(mLendEntity);
    }

    /**
     * Shared by both date fields: the picker opens at today and writes the chosen day into
     * whichever field was tapped, in the yyyy-MM-dd form that lendWorker parses.
     */
    public void pickSecondmentDate(final InputItemView view) {
        Calendar currentDate = Calendar.getInstance();
        PickerDialogHelper.showTimePicker(WorkerLendActivity.this, currentDate, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = DateUtils.date2str(date, "yyyy-MM-dd");
                view.setContent(dateStr);
            }
        });
    }

    /**
     * Appends each received project except the one whose id equals MyApplication.projectId,
     * keeping the name and id lists aligned; with three projects where the second is current,
     * positions 0 and 1 hold the first and third.
     */
    @Override
    public void showProjectList(PageInfo<ProjectListInfo> data) {
        for (ProjectListInfo projectInfo : data.getList()) {
            if (!TextUtils.equals(MyApplication.projectId, projectInfo.getProjId())) {
                mProjList.add(projectInfo.getProjName());
                mProjIdList.add(projectInfo.getProjId());
            }
        }
    }

    @Override
    public void handleResult() {
        // Subscribers match on LEND_SUCCESS before this screen closes.
        EventBus.getDefault().post(new WorkerLendEvent(Contract.WorkerEventFlag.LEND_SUCCESS));
        finish();
    }

    @Override
    public void showProjectAllGroupList(final List<GGroupLibraryInfo> data) {
        // Shows the received groups in a bottom picker anchored on the target-group field; a pick
        // sets the shown name and mEnterGroupId together from the same list entry.
        PopupWindowUtils.newInstance(WorkerLendActivity.this).showPickGroupBottom(inputEnterGroup, data, new PickGroupAdapter.OnItemPickListener() {
            @Override
            public void onItemPick(int position) {
                inputEnterGroup.setContent(data.get(position).getName());
                mEnterGroupId = data.get(position).getId();
            }
        });
    }
}
