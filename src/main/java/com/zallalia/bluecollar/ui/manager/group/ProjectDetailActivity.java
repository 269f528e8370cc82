/*
 * Fills a project detail screen from the "projectInfo" intent extra and the project id and job
 * held on MyApplication. initUI binds the views and gives two four-column tile grids their
 * adapters and tap handlers, and initData then picks the tiles and starts the requests, so it
 * relies on the adapters and groupId that initUI sets. Presenter results come back through
 * showProjectInfo, which fills the detail block and keeps the ids the training tile needs, and
 * showList, which uses the group library total to show or hide the assign button. An OK result
 * from the group-assign screen hides that button again.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.SpUtils;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.BaseItemEntity;
import com.zallalia.bluecollar.data.info.GGroupLibraryInfo;
import com.zallalia.bluecollar.data.info.ManagerProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.PersonalProjectDetailInfo;
import com.zallalia.bluecollar.http.contract.manager.GGroupLibraryContract;
import com.zallalia.bluecollar.http.contract.manager.PersonalProjectDetailContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.GGroupLibraryPresenter;
import com.zallalia.bluecollar.http.presenter.manager.PersonalProjectDetailPresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.common.adapter.GridItemAdapter;
import com.zallalia.bluecollar.ui.manager.AttendanceSettingActivity;
import com.zallalia.bluecollar.ui.manager.personal.AttendancePersonalActivity;
import com.zallalia.bluecollar.ui.manager.personal.PersonalWagesRecordActivity;
import com.zallalia.bluecollar.ui.manager.personal.TrainRecordActivity;
import com.zallalia.bluecollar.ui.manager.star.DangerReportActivity;
import com.zallalia.bluecollar.ui.personal.login.LoginActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.zallalia.bluecollar.util.DateUtil;
import com.zallalia.bluecollar.util.UserLocalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Project detail screen. What it shows depends on UserLocalUtil.getUserLocalType(). LOCAL_PERSONAL shows
 * the worker's own records, plus management tiles when a job is set. LOCAL_GROUP shows foreman tiles
 * and queries the group library to decide whether the assign-group button appears. Any other type
 * adds no tiles and sends no requests.
 */
public class ProjectDetailActivity extends BaseActivity implements PersonalProjectDetailContract.View, GGroupLibraryContract.View {

    /**
     * Request code passed to startActivityForResult for the group-assign screen, and matched again
     * in onActivityResult.
     */
    private static final int REQUEST_ASSIGN_GROUP = 0x3000;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_personal_job)
    TextView tvPersonalJob;
    @BindView(R.id.tv_type_work)
    TextView tvTypeWork;
    @BindView(R.id.tv_date_enter)
    TextView tvDateEnter;
    @BindView(R.id.tv_date_leave)
    TextView tvDateLeave;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_belong_company)
    TextView tvBelongCompany;
    @BindView(R.id.tv_belong_project)
    TextView tvBelongProject;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_power_tips)
    TextView tvPowerTips;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.rv_power)
    RecyclerView rvPower;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.btn_group_add)
    Button btnGroupAssign;

    private PersonalProjectDetailPresenter presenter;
    private GridItemAdapter adapter;
    private GridItemAdapter powerAdapter;
    /**
     * Backing list for the lower grid; initData clears it before adding, so a repeated call does
     * not duplicate tiles.
     */
    private List<BaseItemEntity> powerItems = new ArrayList<>();
    private List<BaseItemEntity> items = new ArrayList<>();
    /**
     * Set by showProjectInfo from the detail response and null until it arrives; a tap on "培训记录"
     * before then passes null extras to TrainRecordActivity.
     */
    private String zjProjectId;
    private String personalWorkId;

    /**
     * Job code: "0" gives the title 组长, "1" gives 班长, and any other non-empty value gives an empty
     * title while still granting the management tiles.
     */
    private String job;

    /**
     * Static, so it keeps the status from the last instance that got the extra, even after that
     * screen has closed; -1 means no extra has been read yet.
     */
    public static int userStatus = -1;//进退场 1退场 0进场

    private String projectId;
    private String groupId;
    private ManagerProjectInfo projectInfo;

    private GGroupLibraryPresenter mGroupListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
    }

    @Override
    protected void initUI() {
        // Both values are copied once here, so later changes to the MyApplication fields are not
        // seen by this screen.
        projectId = MyApplication.projectId;
        job = MyApplication.job;
        tvTitle.setText("详情");

        // The extra may be missing. Then the name and status stay unset and groupId stays null for
        // the detail request. The LOCAL_GROUP branch reads getIsRelationName() from it unchecked, so
        // that path expects the extra to be present.
        projectInfo = (ManagerProjectInfo) getIntent().getSerializableExtra("projectInfo");

        if (projectInfo != null) {
            tvProjectName.setText(projectInfo.getProjName());
            userStatus = projectInfo.getUserProjStatus();
            // Only status 0 shows 进场; every other value, including unexpected ones, shows 离场.
            tvStatus.setText(projectInfo.getUserProjStatus() == 0 ? "进场" : "离场");
            groupId = projectInfo.getGroupId();
        }

        // Four columns per row, so the six LOCAL_GROUP tiles fill one row of four and a second row
        // of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter = new GridItemAdapter(this));
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // The token is checked on every tap, so a user who logged out after the screen
                // opened is sent to login instead of to the tile's screen.
                if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                    startActivity(new Intent(ProjectDetailActivity.this, LoginActivity.class));
                } else {
                    // A tile with a class opens it directly. Only a class-less tile at position 0
                    // opens the H5 project overview; that is "项目概况" in the LOCAL_GROUP list. Every
                    // LOCAL_PERSONAL management tile has a class.
                    if (adapter.getItem(position).getClazz() != null) {
                        startActivity(new Intent(ProjectDetailActivity.this, adapter.getItem(position).getClazz()));
                    } else if (position == 0) {
                        ViewH5DetailUtil.detailOfH5ProjectDetail(ProjectDetailActivity.this, projectId);
                    }
                }
            }
        });
        rvPower.setLayoutManager(new GridLayoutManager(this, 4));
        rvPower.setAdapter(powerAdapter = new GridItemAdapter(this));
        powerAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                if (TextUtils.isEmpty(SpUtils.getUserToken())) {
                    startActivity(new Intent(ProjectDetailActivity.this, LoginActivity.class));
                } else {
                    // A tile's class wins first; class-less tiles are then matched by exact title,
                    // and a class-less tile with any other title does nothing.
                    if (powerAdapter.getItem(position).getClazz() != null) {
                        startActivity(new Intent(ProjectDetailActivity.this, powerAdapter.getItem(position).getClazz()));
                    } else if (TextUtils.equals(powerAdapter.getItem(position).getTitle(), "我的保险")) {
                        // Opens the insurance list page on the second web host with "我的保险" as the
                        // page title.
                        ViewH5DetailUtil.detailOfH5WithHost2(ProjectDetailActivity.this, "insurance/list.do", "我的保险");
                    } else if (TextUtils.equals(powerAdapter.getItem(position).getTitle(), "培训记录")) {
                        Intent intent = new Intent(ProjectDetailActivity.this, TrainRecordActivity.class);
                        intent.putExtra("zjPProjectId", zjProjectId);
                        intent.putExtra("workerId", personalWorkId);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        presenter = new PersonalProjectDetailPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        // Clearing both lists first keeps the tiles from doubling if initData runs again on the
        // same instance.
        items.clear();
        powerItems.clear();
        switch (UserLocalUtil.getUserLocalType()) {
            case UserLocalUtil.LOCAL_PERSONAL:
                // Sent before the tiles are built; the reply arrives later in showProjectInfo,
                // which is the only place the detail block is made visible.
                presenter.getPersonalProjectDetail(projectId, groupId);
                String position = "";
                rvPower.setVisibility(View.VISIBLE);
                powerItems.add(new BaseItemEntity("考勤记录", R.mipmap.ic_manager_project_persoanl_check, AttendancePersonalActivity.class));
                powerItems.add(new BaseItemEntity("工资记录", R.mipmap.ic_manager_project_personal_wages, PersonalWagesRecordActivity.class));
                powerItems.add(new BaseItemEntity("培训记录", R.mipmap.ic_manager_project_personal_train, null));
                powerItems.add(new BaseItemEntity("我的保险", R.mipmap.ic_manager_project_personal_safe, null));
                powerAdapter.loadData(powerItems);
                // An empty or missing job means a plain worker: the management grid and its tip
                // are hidden and only the personal record tiles stay.
                if (!TextUtils.isEmpty(job)) {
                    // For example, job "1" fails this test, matches the next one, and yields the
                    // tip "您是该项目的班长人员，有以下管理权限".
                    if (TextUtils.equals(job, "0")) {
                        position = "组长";
                    }
                    if (TextUtils.equals(job, "1")) {
                        position = "班长";
                    }
                    tvJob.setText(position);
                    tvPowerTips.setText("您是该项目的" + position + "人员，有以下管理权限");
                    items.add(new BaseItemEntity("考勤管理", R.mipmap.ic_manager_project_check, AttendanceMaganerActivity.class));
                    items.add(new BaseItemEntity("工资管理", R.mipmap.ic_manager_project_wages, WagesManagerActivity.class));
                    items.add(new BaseItemEntity("班组管理", R.mipmap.ic_manager_project_group, GroupManagerActivity.class));
                    items.add(new BaseItemEntity("劳务人员", R.mipmap.ic_manager_project_worker, GStaffManagerActivity.class));
                    adapter.loadData(items);
                } else {
                    tvPowerTips.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    tvJob.setText("工人");
                }
                break;
            case UserLocalUtil.LOCAL_GROUP:
                // The personal detail block is hidden, and this branch sends no detail request, so
                // showProjectInfo never makes it visible again.
                llDetail.setVisibility(View.GONE);
                items.add(new BaseItemEntity("项目概况", R.mipmap.ic_manager_project_detail, null));
                items.add(new BaseItemEntity("考勤管理", R.mipmap.ic_manager_project_check, AttendanceMaganerActivity.class));
                items.add(new BaseItemEntity("工资管理", R.mipmap.ic_manager_project_wages, WagesManagerActivity.class));
                items.add(new BaseItemEntity("班组管理", R.mipmap.ic_manager_project_group, SectionChiefGroupActivity.class));
                items.add(new BaseItemEntity("劳务人员", R.mipmap.ic_manager_project_worker, GStaffManagerActivity.class));
                // Relation flag 0 adds "考勤设置" and any other value adds "上报隐患", so this list always
                // has six tiles.
                if (projectInfo.getIsRelationName() == 0) {
                    items.add(new BaseItemEntity("考勤设置", R.mipmap.ic_manager_project_attendance_setting, AttendanceSettingActivity.class));
                } else {
                    items.add(new BaseItemEntity("上报隐患", R.mipmap.ic_danger_report, DangerReportActivity.class));
                }
                adapter.loadData(items);
                String position1 = "工长";
                tvJob.setText(position1);
                tvPowerTips.setText("您是该项目的" + position1 + "人员，有以下管理权限");

                mGroupListPresenter = new GGroupLibraryPresenter(this, ManagerModel.newInstance());
                addPresenter(mGroupListPresenter);
                // Asks for page 1 of the group library for the current project with the other
                // filters left null; showList then uses only the total to decide on the assign
                // button.
                mGroupListPresenter.getGGroupLibrary(1, null, null, MyApplication.projectId, null);

                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_group_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_group_add:
                // 分配班组
                startActivityForResult(new Intent(this, GroupAddAGroupActivity.class), REQUEST_ASSIGN_GROUP);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed assignment returns another result code and is ignored, so the
        // button stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ASSIGN_GROUP:
                    // 分配班组成功
                    if (btnGroupAssign.getVisibility() == View.VISIBLE) {
                        btnGroupAssign.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public void showProjectInfo(PersonalProjectDetailInfo data) {
        // Only data and its personal part are checked; getProject() is then read without a check,
        // so a response that has personal data is expected to carry the project too.
        if (data != null && data.getPersonal() != null) {
            llDetail.setVisibility(View.VISIBLE);
            // Empty card numbers, leave dates and project fields are shown as "——"; group name,
            // position and work type are shown as returned, with no placeholder.
            String cardNo = TextUtils.isEmpty(data.getPersonal().getCardNo()) ? "——" : data.getPersonal().getCardNo();
            tvIdNumber.setText("工卡号：" + cardNo);
            tvGroupName.setText("所属班组：" + data.getPersonal().getGroupName());
            tvPersonalJob.setText("职务：" + data.getPersonal().getPosition());
            tvTypeWork.setText("工种：" + data.getPersonal().getWorkTypeName());
            // The join date is always passed to DateUtil.format, while the leave date is formatted
            // only when it is non-empty.
            tvDateEnter.setText("进场时间：" + DateUtil.format(data.getPersonal().getJoinDate()));
            String leaveDate = TextUtils.isEmpty(data.getPersonal().getLeaveDate()) ? "——" : DateUtil.format(data.getPersonal().getLeaveDate());
            tvDateLeave.setText("离场时间：" + leaveDate);
            String build = TextUtils.isEmpty(data.getProject().getBuild()) ? "——" : data.getProject().getBuild();
            tvCompany.setText("施工方：" + build);
            String developerUnitName = TextUtils.isEmpty(data.getProject().getDeveloperUnitName()) ? "——" : data.getProject().getDeveloperUnitName();
            tvBelongCompany.setText("所属参建单位：" + developerUnitName);
            String projName = TextUtils.isEmpty(data.getProject().getProjName()) ? "——" : data.getProject().getProjName();
            tvBelongProject.setText("所属项目：" + projName);
            String address = TextUtils.isEmpty(data.getProject().getAddress()) ? "——" : data.getProject().getAddress();
            tvProjectAddress.setText("项目地址：" + address);

            // Kept for the "培训记录" tile, which passes these as its "zjPProjectId" and "workerId"
            // extras.
            zjProjectId = data.getProject().getZjProjId();
            personalWorkId = data.getPersonal().getWorkerId();


        }
    }

    /**
     * Required by the contract; this screen has no leave action, so it does nothing.
     */
    @Override
    public void leaveSuccess(int position) {

    }

    @Override
    public void showList(PageInfo<GGroupLibraryInfo> data) {
        // A total of 0 means the project has no groups yet, so the assign button is shown; any
        // other total hides it.
        if (data.getTotal() == 0) {
            btnGroupAssign.setVisibility(View.VISIBLE);
        } else {
            btnGroupAssign.setVisibility(View.GONE);
        }
    }
}
