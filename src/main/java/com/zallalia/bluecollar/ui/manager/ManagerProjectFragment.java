/*
 * Shows a project manager's labour-management home: a four-column grid of shortcut tiles and a
 * summary panel of project headcounts fetched through ManagerHomeProjectPresenter. initUI wires
 * the grid click handler and the pull-to-refresh listener, and initData fills the tiles, creates
 * the presenter and starts a refresh. initUI must run first, because initData uses the adapter it
 * creates. Each refresh asks the presenter for data, results arrive through showProjectInfo, and
 * the spinner stops in hideProgress. showProjectInfo also stores the project id and name in
 * MyApplication fields that other screens read, such as the attendance-point editor.
 */
package com.zallalia.bluecollar.ui.manager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.BaseItemEntity;
import com.zallalia.bluecollar.data.info.ManagerHomeProjectInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerHomeProjectContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerHomeProjectPresenter;
import com.zallalia.bluecollar.ui.base.BaseFragment;
import com.zallalia.bluecollar.ui.common.adapter.GridItemAdapter;
import com.zallalia.bluecollar.ui.manager.enterprise.PTrainManagerActivity;
import com.zallalia.bluecollar.ui.manager.project.CooperationLabourActivity;
import com.zallalia.bluecollar.ui.manager.project.EStaffManagerActivity;
import com.zallalia.bluecollar.ui.manager.project.ProjectGroupManagerActivity;
import com.zallalia.bluecollar.ui.manager.project.WagesProjectManagerActivity;
import com.zallalia.bluecollar.ui.manager.project.project_manager_personnel.ProjectManagerPersonnelActivity;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ManagerProjectFragment extends BaseFragment implements ManagerHomeProjectContract.View {

    public static final String TAG = ManagerProjectFragment.class.getName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_manager_content)
    LinearLayout llManagerContent;
    @BindView(R.id.tv_scene_persons)
    TextView tvScenePersons;
    @BindView(R.id.tv_work_persons)
    TextView tvWorkPersons;
    @BindView(R.id.tv_register_persons)
    TextView tvRegisterPersons;
    @BindView(R.id.tv_groups)
    TextView tvGroups;
    @BindView(R.id.tv_duty_persons)
    TextView tvDutyPersons;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_not_real_name_count)
    TextView notRealNameCountText;
    @BindView(R.id.tv_attendance)
    TextView attendanceText;

    /**
     * Created in initData, not initUI; the refresh listener set up in initUI only uses it once a
     * refresh fires.
     */
    private ManagerHomeProjectPresenter projectPresenter;//项目经理功能界面的接口

    /**
     * Tile definitions, cleared and rebuilt in initData so that running it again does not
     * duplicate tiles.
     */
    private List<BaseItemEntity> items = new ArrayList<>();
    private GridItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager_project, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initUI() {
        tvTitle.setText("劳务管理");
        ivBack.setVisibility(View.GONE);
        // Four columns, so the eight tiles added in initData lay out as two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter = new GridItemAdapter(getContext()));
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // A tile with a target Activity class opens it directly. A tile with a null class
                // falls back to matching on its title, and it opens an H5 page instead; among the
                // tiles added in initData only the insurance tile has a null class.
                if (null != adapter.getItem(position).getClazz()) {
                    startActivity(new Intent(getContext(), adapter.getItem(position).getClazz()));
                } else if (TextUtils.equals(adapter.getItem(position).getTitle(), "保险管理")) {
                    ViewH5DetailUtil.detailOfH5WithHost2(getContext(),
                            "insurance/list.do",
                            "保险管理");
                }
            }
        });
        // Only pull-to-refresh is used, since the summary is a single record; paging is off and
        // onLoadmore is left empty.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                projectPresenter.getManagerHomeProject();//获取项目经理界面数据接口
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
    }

    @Override
    protected void initData() {
        items.clear();
        items.add(new BaseItemEntity("劳务合作管理", R.mipmap.ic_manager_cooperation, CooperationLabourActivity.class));
        items.add(new BaseItemEntity("班组管理", R.mipmap.ic_manager_project_group, ProjectGroupManagerActivity.class));
        items.add(new BaseItemEntity("劳务人员", R.mipmap.ic_manager_project_worker, EStaffManagerActivity.class));
        items.add(new BaseItemEntity("工资报表", R.mipmap.ic_manager_wages_form, WagesProjectManagerActivity.class));
        items.add(new BaseItemEntity("培训管理", R.mipmap.ic_manager_project_train, PTrainManagerActivity.class));
        items.add(new BaseItemEntity("保险管理", R.mipmap.ic_manager_project_safe, null));
        items.add(new BaseItemEntity("项目管理人员", R.mipmap.ic_manager_project_personnel, ProjectManagerPersonnelActivity.class));
        items.add(new BaseItemEntity("考勤设置", R.mipmap.ic_manager_project_attendance_setting, AttendanceSettingActivity.class));
        adapter.loadData(items);
        // The presenter must exist before autoRefresh below, because the refresh listener calls
        // it.
        projectPresenter = new ManagerHomeProjectPresenter(this, ManagerModel.newInstance());
        addPresenter(projectPresenter);//添加接口
        // Fires the refresh listener from code, so the summary loads on first display without the
        // user pulling.
        refreshLayout.autoRefresh();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showProjectInfo(ManagerHomeProjectInfo data) {
        // A null result hides the summary panel and shows the tips text instead, and the
        // MyApplication project fields keep their previous values.
        if (data != null) {
            llManagerContent.setVisibility(View.VISIBLE);
            tvTips.setVisibility(View.GONE);
            // Stored globally so later screens act on this project; NewAttendancePointActivity
            // sends this id with each new point.
            MyApplication.projectId = data.getProjId();
            tvProjectName.setText(data.getProjName());
            MyApplication.projectName=data.getProjName();
            // Each count gets a unit suffix, so a present count of 12 displays as "12人". Group and
            // uncertified counts use "个" instead.
            String scenePersons = data.getPresent() + "人";
            tvScenePersons.setText(scenePersons);
            String workPersons = data.getWork() + "人";
            tvWorkPersons.setText(workPersons);
            String registerPersons = data.getRegistered() + "人";
            tvRegisterPersons.setText(registerPersons);
            String groupPersons = data.getGroups() + "个";
            tvGroups.setText(groupPersons);
            String dutyPersons = data.getOnDuty() + "人";
            tvDutyPersons.setText(dutyPersons);
            notRealNameCountText.setText(data.getNoCerNum() + "个");
            attendanceText.setText(data.getAttendance());
        } else {
            llManagerContent.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Ends the pull-to-refresh animation each time the base class hides progress, so the
        // spinner cannot stay stuck after a request.
        refreshLayout.finishRefresh();
    }
}
