/*
 * Staff library list with four filters (worker type, area, real-name status and job status) that
 * are written into a GStaffLibraryEntity before the list reloads. Real-name and job status use
 * fixed option lists built in initData and shown through showFilterWindow. Worker type is picked
 * in SelectWorkTypeActivity and comes back through onActivityResult. Area uses showAreaWidow.
 * Subclasses supply initRecyclerView and must set entity before any filter is picked, since
 * resetFilterValue writes to it directly.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Contract;
import com.zallalia.bluecollar.data.entity.GStaffLibraryEntity;
import com.zallalia.bluecollar.data.info.DictInfo;
import com.zallalia.bluecollar.http.model.CommonModel;
import com.zallalia.bluecollar.http.presenter.common.QueryDictPresenter;
import com.zallalia.bluecollar.ui.common.QueryDictInfoView;
import com.zallalia.bluecollar.ui.labour.SelectWorkTypeActivity;
import com.zallalia.bluecollar.ui.manager.adapter.StaffLibraryAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStaffLibraryFragment extends BaseEditFilterFragment {
    @BindView(R.id.rb_pick_worker_type)
    RadioButton rbPickWorkerType;
    @BindView(R.id.rb_pick_area)
    RadioButton rbPickArea;
    @BindView(R.id.rb_pick_credit)
    RadioButton rbPickCredit;
    @BindView(R.id.rb_pick_status)
    RadioButton rbPickStatus;
    @BindView(R.id.rl_pick_status)
    RelativeLayout rlPickStatus;

    /**
     * Holds the current filter values. It is not assigned in this class.
     */
    protected GStaffLibraryEntity entity;
    protected StaffLibraryAdapter adapter;
    protected List<DictInfo> creditInfo = new ArrayList<>();
    protected List<DictInfo> workStatusInfo = new ArrayList<>();
    protected QueryDictInfoView workTypes;
    protected QueryDictPresenter queryDictPresenter;
    /**
     * Request code that lets onActivityResult recognise the worker type result.
     */
    public static final int SELECT_WORK_TYPE = 1000;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_staff_library, container, false);
        return view;
    }

    @Override
    protected void initUI() {
        //设置搜索edit文字
        editSearch.setHint("请输入姓名或手机号搜索");
        //设置列表
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setBackgroundResource(R.color.color_white);
        // The adapter is created here, before initRecyclerView, so the subclass hook can already
        // use it.
        recyclerView.setAdapter(adapter = new StaffLibraryAdapter(getActivity()));
        initRecyclerView();
        super.initUI();
    }

    /**
     * 初始化帅选按钮
     */
    @Override
    protected void initRadioButton() {
        // This order fixes the positions: 0 is worker type, 1 is real-name, 2 is job status. The
        // area button is not added, because showAreaWidow takes it directly.
        radioButtons.add(rbPickWorkerType);
        radioButtons.add(rbPickCredit);
        radioButtons.add(rbPickStatus);
    }

    /**
     * 重置筛选条件
     */
    @Override
    protected void resetFilterValue(int position, Integer content) {
        // A null content clears that field, which is how a "全部" pick removes the filter. A
        // position outside 0 to 2 changes nothing.
        switch (position) {
            case 0:
                entity.setWorType(content);
                break;
            case 1:
                entity.setIsCert(content);
                break;
            case 2:
                entity.setJobStatus(content);
                break;
        }
    }

    protected abstract void initRecyclerView();

    @Override
    protected void initData() {
        //获取工种等级数据字典
        workTypes = new QueryDictInfoView();
        // The presenter is registered through addPresenter and requests the worker type dictionary
        // into workTypes.
        queryDictPresenter = new QueryDictPresenter(workTypes, CommonModel.newInstance());
        addPresenter(queryDictPresenter);
        queryDictPresenter.queryDict(Contract.DictType.WORKER_TYPE);

        // The "全部" entry gets no value and is shared by both lists. Its value is never read,
        // because showFilterWindow treats that name as clearing the filter.
        DictInfo allType = new DictInfo();
        allType.setName("全部");
        DictInfo unCredit = new DictInfo();
        unCredit.setName("未实名");
        unCredit.setValue(0);
        DictInfo credit = new DictInfo();
        credit.setName("已实名");
        credit.setValue(1);
        creditInfo.add(allType);
        creditInfo.add(unCredit);
        creditInfo.add(credit);

        // Job status values are 1 and 2, while the real-name values above are 0 and 1.
        DictInfo unWork = new DictInfo();
        unWork.setName("待工");
        unWork.setValue(1);
        DictInfo working = new DictInfo();
        working.setName("工作中");
        working.setValue(2);
        workStatusInfo.add(allType);
        workStatusInfo.add(unWork);
        workStatusInfo.add(working);
        super.initData();
    }

    @OnClick({R.id.rb_pick_area, R.id.rb_pick_worker_type, R.id.rb_pick_credit, R.id.rb_pick_status, R.id.rl_pick_status})
    @Override
    public void onViewClicked(View v) {
        super.onViewClicked(v);
        switch (v.getId()) {
            case R.id.rb_pick_area:
                showAreaWidow(rbPickArea);
                break;
            case R.id.rb_pick_worker_type:
                // Worker type uses a separate single-select screen instead of a popup, and its
                // answer arrives in onActivityResult.
                Intent intent = new Intent(getActivity(), SelectWorkTypeActivity.class);
                intent.putExtra("multiSelect", false);
                startActivityForResult(intent, SELECT_WORK_TYPE);
                break;
            case R.id.rb_pick_credit:
                // Position 1 matches rbPickCredit's index in radioButtons. "实名" is the label
                // restored when "全部" is picked.
                showFilterWindow(1, creditInfo, "实名");
                break;
            case R.id.rb_pick_status:
                showFilterWindow(2, workStatusInfo, "状态");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_WORK_TYPE && resultCode == Activity.RESULT_OK) {
            String checkWorkTypeName = data.getStringExtra("checkWorkTypesNames");
            // If the extra is missing, -1 is stored as the worker type filter.
            int checkWorkTypes = data.getIntExtra("checkWorkTypes", -1);
            rbPickWorkerType.setText(checkWorkTypeName);
            resetFilterValue(0, checkWorkTypes);
            refreshLayout.autoRefresh();
            rbPickWorkerType.setChecked(false);
        }
    }
}
