/*
 * Shows a paged wage list for MyApplication.projectId. refresh and loadMore ask the presenter for
 * page 1 or for pageNum, and showWagesList replaces or appends the rows and toggles load-more.
 * Tapping a row opens the wage detail page for that row's wagesId.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cdsp.android.ui.BaseRecyclerAdapter;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.WagesPersonalInfo;
import com.zallalia.bluecollar.http.contract.wages.PersonalWagesContract;
import com.zallalia.bluecollar.http.model.WagesModel;
import com.zallalia.bluecollar.http.presenter.wages.PersonalWagesPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.WagesRecordPersonalAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

/**
 * 参建人员工资记录
 */

public class PersonalWagesRecordActivity extends BaseListActivity implements PersonalWagesContract.View {
    private WagesRecordPersonalAdapter adapter;
    private PersonalWagesPresenter presenter;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_wages)
    TextView tvWages;
    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wages_record_personal);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("工资记录");
        // setHint shows these captions only while the views hold no text.
        tvDate.setHint("日期");
        tvGroupName.setHint("所属班组");
        tvWages.setHint("应发工资");
        tvDetail.setHint("详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new WagesRecordPersonalAdapter(this));
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onViewClick(View view, int position) {
                // position indexes the adapter's current rows, so the tap uses the same data that
                // showWagesList loaded or appended.
                ViewH5DetailUtil.detailOfH5Wages(PersonalWagesRecordActivity.this, adapter.getItem(position).getWagesId());
            }
        });
        // super.initUI runs only after the adapter and its click listener exist.
        super.initUI();
    }

    @Override
    protected void initData() {
        // The presenter is created and registered before super.initData, so it is ready before the
        // base class continues.
        presenter = new PersonalWagesPresenter(this, WagesModel.newInstance());
        addPresenter(presenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // The project comes from the static MyApplication.projectId, which is read again on each
        // request.
        presenter.getPersonalWagesList(MyApplication.projectId, 1);
    }

    @Override
    protected void loadMore() {
        presenter.getPersonalWagesList(MyApplication.projectId, pageNum);
    }

    @Override
    public void showWagesList(PageInfo<WagesPersonalInfo> data) {
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            // After page 1, the next page is 2. A load-more reply then moves pageNum to 3, and so
            // on.
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // With a total of 40, holding 40 rows turns load-more off, while holding 30 rows keeps it
        // on.
        if(data.getTotal()<=adapter.getItemCount()){
            refreshLayout.setEnableLoadmore(false);
        }else {
            refreshLayout.setEnableLoadmore(true);
        }
    }
}
