/*
 * Builds the data-sharing menu: a two-column grid of six entries, each opening its own list
 * screen, above a vertical list of report-process descriptions loaded from the server. initUI
 * creates both RecyclerViews and their adapters. initData then fills the grid and asks
 * DataSharePresenter for the process list. Because initData uses the grid adapter, initUI must run
 * first. Each grid entry stores its target activity class, so a tap starts whichever screen that
 * entry names. The presenter delivers the process list to showReportProcess, which passes it to
 * the description adapter.
 */
package com.zallalia.bluecollar.ui.personal.datashare;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cdsp.android.ui.BaseRecyclerAdapter;
import cdsp.android.util.DisplayUtils;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.entity.BaseItemEntity;
import com.zallalia.bluecollar.data.info.ReportProcessInfo;
import com.zallalia.bluecollar.http.contract.personal.DataShareContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.DataSharePresenter;
import com.zallalia.bluecollar.ui.base.BaseActivity;
import com.zallalia.bluecollar.ui.personal.adapter.DataShareDescAdapter;
import com.zallalia.bluecollar.ui.personal.adapter.DataShareProjectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 数据共享-项目主菜单
 *
 */
public class DataShareProjectActivity extends BaseActivity implements DataShareContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_share_item)
    RecyclerView rvShareItem;
    @BindView(R.id.rv_share_desc)
    RecyclerView rvShareDesc;

    /**
     * The six grid entries built in initData. Each entry holds a label, an icon and the activity
     * class to start.
     */
    private List<BaseItemEntity> items = new ArrayList<>();
    /**
     * Backing list given to DataShareDescAdapter when it is constructed. Server results reach it
     * only through that adapter.
     */
    private List<ReportProcessInfo> mReportProcessList = new ArrayList<>();

    private DataShareProjectAdapter mShareItemAdapter;
    private DataShareDescAdapter mShareDescAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_share);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("数据共享");

        rvShareItem.setLayoutManager(new GridLayoutManager(this, 2));
        rvShareItem.setAdapter(mShareItemAdapter = new DataShareProjectAdapter(this));
        // The cast requires the RecyclerView's parent to be a LinearLayout; any other parent
        // layout throws ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rvShareItem.getLayoutParams();
        // The margins are 10dp left and right, 20dp on top and none at the bottom. They are
        // converted to pixels for the device density.
        int margin = DisplayUtils.dip2px(this, 10);
        int marginTop = DisplayUtils.dip2px(this, 20);
        lp.setMargins(margin, marginTop, margin, 0);
        rvShareItem.setLayoutParams(lp);
        mShareItemAdapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // getClazz returns the class stored in the tapped entry. For example, the first
                // entry starts ProjectInfoListActivity and the fifth starts BankListActivity.
                startActivity(new Intent(DataShareProjectActivity.this, mShareItemAdapter.getItem(position).getClazz()));
            }
        });

        rvShareDesc.setLayoutManager(new LinearLayoutManager(this));
        mShareDescAdapter = new DataShareDescAdapter(R.layout.item_data_share_desc, mReportProcessList);
        rvShareDesc.setAdapter(mShareDescAdapter);
    }

    @Override
    protected void initData() {
        // Cleared first so that a repeated initData call rebuilds the six entries instead of
        // appending a second set.
        items.clear();
        items.add(new BaseItemEntity("项目信息", R.mipmap.ic_data_share_project_info, ProjectInfoListActivity.class));
        items.add(new BaseItemEntity("参建企业", R.mipmap.ic_data_share_enterprise_info, EnterpriseListActivity.class));
        items.add(new BaseItemEntity("五方主体", R.mipmap.ic_data_share_five, FiveSubjectListActivity.class));
        items.add(new BaseItemEntity("管理人员", R.mipmap.ic_data_share_manager, ManagerListActivity.class));
        items.add(new BaseItemEntity("工资专户", R.mipmap.ic_data_share_wages, BankListActivity.class));
        items.add(new BaseItemEntity("班组信息", R.mipmap.ic_data_share_group_info, GroupListActivity.class));
        mShareItemAdapter.loadData(items);

        // The request is asynchronous. Its result arrives later in showReportProcess, after the
        // grid is already shown.
        DataSharePresenter dataSharePresenter = new DataSharePresenter(this, PersonalModel.newInstance());
        addPresenter(dataSharePresenter);
        dataSharePresenter.getReportProcess();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showReportProcess(List<ReportProcessInfo> info) {
        mShareDescAdapter.addData(info);
    }
}
