/*
 * Collects a new staff member's name, phone, work types and, in manager mode, a group, checks them
 * and submits them through StaffAddPresenter. The IsFromManager extra turns on manager mode. That
 * mode shows the existing-worker button and the group input, and it sends the record with
 * addStaffWithProject instead of addStaff. Work types come back from SelectWorkTypeActivity as an
 * activity result, and a picked existing worker arrives as a GroupEvent over EventBus. The group
 * list is fetched once and reused by the picker. On success the screen posts events for other
 * screens and closes, and the EventBus registration made in initData is undone in onDestroy.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.DictInfoCache;
import com.zallalia.bluecollar.data.cache.UserCache;
import com.zallalia.bluecollar.data.cache.WorkTypeCache;
import com.zallalia.bluecollar.data.entity.GroupWorkerEntity;
import com.zallalia.bluecollar.data.event.AddPersonnelEvent;
import com.zallalia.bluecollar.data.event.BaseEvent;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.GroupEvent;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.UserInfo;
import com.zallalia.bluecollar.data.info.UserPersonalInfo;
import com.zallalia.bluecollar.data.info.WorkerInfo;
import com.zallalia.bluecollar.http.contract.common.QueryDictContract;
import com.zallalia.bluecollar.http.contract.manager.ProjectGroupContract;
import com.zallalia.bluecollar.http.contract.manager.StaffAddContract;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.http.presenter.manager.ProjectGroupPresenter;
import com.zallalia.bluecollar.http.presenter.manager.StaffAddPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.labour.SelectWorkTypeActivity;
import com.zallalia.bluecollar.util.PopupWindowUtils;
import com.zallalia.bluecollar.util.RegexUtils;
import com.zallalia.bluecollar.util.widget.InputItemView;
import com.zallalia.bluecollar.util.widget.adapter.PickGroupAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddStaffActivity extends BaseActivity implements QueryDictContract.View, StaffAddContract.View, ProjectGroupContract.View {

    /**
     * Boolean intent extra read in initUI. When it is true, a group id is required before
     * submitting, and the record goes out with the group id.
     */
    public static final String IS_FROM_MANAGER = "IsFromManager";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.input_labour_partner)
    protected InputItemView inputLabourPartner;
    @BindView(R.id.input_worker_group)
    protected InputItemView inputWorkerGroup;
    @BindView(R.id.input_staff_name)
    InputItemView inputStaffName;
    @BindView(R.id.input_staff_phone)
    InputItemView inputStaffPhone;
    @BindView(R.id.input_staff_type)
    InputItemView inputStaffType;
    @BindView(R.id.bt_add_staff)
    Button btAddStaff;
    @BindView(R.id.ib_add_worker)
    protected ImageButton ibAddWorker;
    @BindView(R.id.input_staff_group)
    protected InputItemView inputStaffGroup;
    /**
     * Maps each work type name to its dictionary value. LinkedHashMap keeps the dictionary's
     * order, and showDict fills this map together with staffTypeList.
     */
    private Map<String, Integer> staffTypeMap = new LinkedHashMap<>();
    private List<String> staffTypeList = new ArrayList<>();
    /**
     * Request code for SelectWorkTypeActivity, matched in onActivityResult.
     */
    public static final int SELECT_WORK_TYPE = 1000;
    private QueryDictPresenter queryDictPresenter;
    protected StaffAddPresenter staffAddPresenter;
    protected ProjectGroupPresenter mGroupListPresenter;
    private List<Integer> workTypes = new ArrayList<>();
    private ArrayList<String> checkWorkTypesNames = new ArrayList<>();
    /**
     * Work type ids sent with the new staff record. They are replaced by the work type picker's
     * result or rebuilt from a picked worker's comma-separated list.
     */
    protected ArrayList<Integer> checkWorkTypess = new ArrayList<>();
    private List<Integer> mWoreType = new ArrayList<>();
    /**
     * Set by the group popup or taken from a picked existing worker. Manager mode refuses to
     * submit while it is empty.
     */
    protected String mGroupId;
    protected boolean mIsProject;
    protected String mForemanAccount;
    /**
     * Stays null until the first group list response, so doPickGroup fetches the list once and
     * reuses it afterwards.
     */
    protected List<GGroupLibraryInfo> mGroupList;
    private boolean isFromManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_staff);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("添加人员");
        // Defaults to false when the extra is absent, which keeps the worker button and group
        // input in their layout state.
        isFromManager = getIntent().getBooleanExtra(IS_FROM_MANAGER, false);
        if (isFromManager) {
            ibAddWorker.setVisibility(View.VISIBLE);
            inputStaffGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        queryDictPresenter = new QueryDictPresenter(this, CommonModel.newInstance());
        addPresenter(queryDictPresenter);
        // The work type dictionary fills the work type list. The same key is used for
        // DictInfoCache at the end of showDict.
        queryDictPresenter.queryDict(com.zallalia.bluecollar.data.cache.Contract.DictType.WORKER_TYPE);
        staffAddPresenter = new StaffAddPresenter(this, ManagerModel.newInstance());
        addPresenter(staffAddPresenter);
        mGroupListPresenter = new ProjectGroupPresenter(this, ManagerModel.newInstance());
        addPresenter(mGroupListPresenter);
        // EventBus throws if the same subscriber registers twice, so the check stops a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.ib_add_worker, R.id.input_staff_type, R.id.input_staff_group, R.id.bt_add_staff, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_add_worker:
                doSelectWorker();
                break;
            case R.id.input_staff_type:
                SelectWorkTypeActivity.startActivity(this, true, SELECT_WORK_TYPE);
                break;
            case R.id.input_staff_group:
                // 弹出选择班组；
                doPickGroup();
                break;
            case R.id.bt_add_staff:
                addStaff();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The first tap only requests the list, and showProjectAllGroupList opens the popup when the
     * response arrives.
     */
    protected void doPickGroup() {
        if (mGroupList == null) {
            getGroupList();
        } else {
            pickGroup();
        }
    }

    /**
     * The chosen worker comes back as a GroupEvent with flag ADD_SINGLE_WORKER through EventBus, so
     * no result code is needed.
     */
    protected void doSelectWorker() {
        Intent intent = new Intent(this, GroupWorkerListActivity.class);
        intent.putExtra("isSingleSelect", true);
        intent.putExtra("projectId", MyApplication.projectId);
        startActivity(intent);
    }

    protected void getGroupList() {
        mGroupListPresenter.getProjectAllGroupList(MyApplication.projectId);
    }

    /**
     * The checks run in a fixed order and stop at the first failure with its message. The partner
     * and worker group fields are checked only while they are visible.
     */
    private void addStaff() {
        if (inputLabourPartner.getVisibility() == View.VISIBLE) {
            String labourPartner = inputLabourPartner.getContent();
            if (TextUtils.isEmpty(labourPartner)) {
                showError("请选择劳务合作方");
                return;
            }
        }
        if (inputWorkerGroup.getVisibility() == View.VISIBLE) {
            String workerGroup = inputWorkerGroup.getContent();
            if (TextUtils.isEmpty(workerGroup)) {
                showError("请选择班组");
                return;
            }
        }
        String staffName = inputStaffName.getContent();
        if (TextUtils.isEmpty(staffName)) {
            showError("请输入姓名");
            return;
        }
        String staffPhone = inputStaffPhone.getContent();
        if (TextUtils.isEmpty(staffPhone)) {
            showError("请输入手机号");
            return;
        }
        // An empty phone number gets its own message first, and only a non-empty number reaches
        // the format check.
        if (!RegexUtils.isMobileExact(staffPhone)) {
            showError("请填写正确的手机号码");
            return;
        }
        String staffType = inputStaffType.getContent();
        if (TextUtils.isEmpty(staffType)) {
            showError("请选择工种");
            return;
        }
        // Manager mode additionally needs mGroupId, which is set either by the group popup or by a
        // picked existing worker.
        if (!isFromManager) {
            addWorker(staffName, staffPhone);
        } else {
            if (TextUtils.isEmpty(mGroupId)) {
                showError("请选择班组");
                return;
            }
            addWorkerWithGroup(staffName, staffPhone);
        }
    }

    protected void addWorker(String staffName, String staffPhone) {
        // Sends mIsProject and mForemanAccount, which stay false and null unless a subclass sets
        // them, with null as the last argument.
        staffAddPresenter.addStaff(mIsProject, mForemanAccount, staffPhone, staffName, checkWorkTypess, null);
    }

    protected void addWorkerWithGroup(String staffName, String staffPhone) {
        staffAddPresenter.addStaffWithProject(staffPhone, staffName, checkWorkTypess, mGroupId);
    }

    @Override
    public void showDict(List<DictInfo> data) {
        // Entries are appended, so a repeated response adds the names to the list again, and the
        // map keeps the latest value for each name.
        for (DictInfo dictInfo : data) {
            staffTypeList.add(dictInfo.getName());
            staffTypeMap.put(dictInfo.getName(), dictInfo.getValue());
        }

        DictInfoCache.setDictList(data, com.zallalia.bluecollar.data.cache.Contract.DictType.WORKER_TYPE);
        // A blank UserInfo with an empty personal record replaces whatever user UserCache and
        // WorkTypeCache held. dealResult clears the person again after a successful add.
        UserInfo userInfo = new UserInfo();
        userInfo.setPerson(new UserPersonalInfo());
        UserCache.setUserInfo(userInfo);
        WorkTypeCache.getWorkType().setUserInfo(userInfo);
        WorkTypeCache.getWorkType().setDictInfo(data);
    }

    @Override
    public void dealResult(WorkerInfo data) {
        //通知其他页面人员已添加
        EventBus.getDefault().post(new BaseEvent(Contract.StaffAddEventFlag.STAFF_ADD_SUCCESS));
        // Three events go out: BaseEvent STAFF_ADD_SUCCESS, GroupEvent ADD_PERSONNEL_SUCCESS and
        // AddPersonnelEvent 1. Other screens react to these values.
        GroupEvent groupEvent = new GroupEvent();
        groupEvent.setEventFlag(Contract.GroupWorkerEventFlag.ADD_PERSONNEL_SUCCESS);
        EventBus.getDefault().post(groupEvent);
        EventBus.getDefault().post(new AddPersonnelEvent(1));

        // Resets the cached person so the next add screen starts from an empty personal record.
        UserCache.getUserInfo().setPerson(new UserPersonalInfo());
        finish();

    }

    @Override
    protected void onDestroy() {
        // This removes the subscription made in initData, so GroupEvents stop reaching a finished
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_WORK_TYPE:
                if (resultCode == Activity.RESULT_OK) {
                    checkWorkTypesNames = data.getStringArrayListExtra("checkWorkTypesNames");
                    checkWorkTypess = data.getIntegerArrayListExtra("checkWorkTypes");
                    // This strips the brackets from the list's toString. For example, names A and
                    // B print as "[A, B]", which has length 6, and substring(1, 5) gives "A, B".
                    // An empty list gives "".
                    String workType = checkWorkTypesNames.toString().substring(1, checkWorkTypesNames.toString().length() - 1);
                    inputStaffType.setContent(workType);
                }
                break;
        }
    }

    @Override
    public void showProjectAllGroupList(List<GGroupLibraryInfo> data) {
        // Caches the list so later taps skip the request and go straight to pickGroup.
        mGroupList = data;
        pickGroup();
    }

    protected void pickGroup() {
        try {
            // An empty project list shows a message instead of an empty popup.
            if (mGroupList.isEmpty()) {
                showError("当前项目尚未添加班组");
            } else {
                PopupWindowUtils.newInstance(AddStaffActivity.this).showPickGroupBottom(inputStaffGroup,
                        mGroupList,
                        new PickGroupAdapter.OnItemPickListener() {
                            @Override
                            public void onItemPick(int position) {
                                if (inputStaffGroup.getVisibility() == View.VISIBLE) {
                                    inputStaffGroup.setContent(mGroupList.get(position).getName());
                                }
                                if (inputWorkerGroup.getVisibility() == View.VISIBLE) {
                                    inputWorkerGroup.setContent(mGroupList.get(position).getName());
                                }
                                // This id is what addWorkerWithGroup sends, whichever group input
                                // shows the name.
                                mGroupId = mGroupList.get(position).getId();
                            }
                        });
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GroupEvent event) {
        int msgType = event.getEventFlag();
        switch (msgType) {
            case Contract.GroupWorkerEventFlag.ADD_SINGLE_WORKER:
                // 选中已有工人：填入信息并锁定
                GroupWorkerEntity entity = event.getEntity();
                inputStaffName.setContent(entity.getName());
                inputStaffName.setEnable(false);
                inputStaffPhone.setContent(entity.getMobile());
                inputStaffPhone.setEnable(false);
                inputStaffType.setContent(entity.getWorkName());
                // Parses the worker's comma-separated type ids. For example, "3,,5" splits into
                // "3", "" and "5", and the empty piece is skipped, which leaves [3, 5].
                String[] splitWorkType = TextUtils.split(entity.getWorkType(), ",");
                checkWorkTypess.clear();
                for (String workTypeStr : splitWorkType) {
                    if (!TextUtils.isEmpty(workTypeStr)) {
                        checkWorkTypess.add(Integer.valueOf(workTypeStr));
                    }
                }
                // Replaces the view's click listener with an empty one, so the work type picker no
                // longer opens for a picked worker.
                inputStaffType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Taking the worker's group lets manager mode pass the group check without opening
                // the popup.
                mGroupId = entity.getGroupId();

                break;

        }
    }
}
