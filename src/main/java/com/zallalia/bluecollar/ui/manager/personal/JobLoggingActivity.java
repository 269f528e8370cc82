/*
 * Shows a paged project list under a work-record title. refresh asks the presenter for page 1 and
 * loadMore asks for the current pageNum. The presenter hands each page back through
 * showProjectList, which either replaces or appends the adapter rows and decides whether more
 * pages may be loaded.
 */
package com.zallalia.bluecollar.ui.manager.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.ManagerProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerHomeListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerHomeListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.ManagerProjectPersonalAdapter;

public class JobLoggingActivity extends BaseListActivity implements ManagerHomeListContract.View {

    private ManagerHomeListPresenter listPresenter;
    private ManagerProjectPersonalAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_loggin);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initUI() {
        tvTitle.setText("工作记录");
        tvNoData.setText("您暂未与项目关联");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // showProjectList writes to this adapter, so the adapter must exist before the first reply
        // arrives. super.initUI runs last, after the list view is set up.
        recyclerView.setAdapter(adapter = new ManagerProjectPersonalAdapter(this));
        super.initUI();
    }

    @Override
    protected void initData() {
        // The presenter is created and registered with addPresenter before super.initData, so it
        // is ready before the base class continues.
        listPresenter = new ManagerHomeListPresenter(this, ManagerModel.newInstance());
        addPresenter(listPresenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        listPresenter.getManagerHomePersonalList(1);
    }

    @Override
    protected void loadMore() {
        listPresenter.getManagerHomePersonalList(pageNum);
    }

    @Override
    public void showProjectList(PageInfo<ManagerProjectInfo> data) {
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            // Page 1 was just shown, so the next loadMore asks for page 2. Each later reply bumps
            // pageNum, so after page 2 loads it becomes 3.
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on only while the server total exceeds the rows held. With a total of
        // 25, 20 rows keep it on and 25 rows turn it off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
