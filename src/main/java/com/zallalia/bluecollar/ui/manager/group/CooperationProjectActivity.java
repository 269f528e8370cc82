/*
 * Shows a paged list of one company's project groups, titled with the company name, and opens a
 * web page for adding a project. refresh and loadMore ask ManagerHomeListPresenter for page 1 or
 * the current pageNum, filtered only by the optional id. The presenter answers through
 * showProjectList, which replaces or appends rows in the adapter. It then turns load-more on or
 * off by comparing the reported total with the row count. pageNum and loadType are shared with
 * BaseListActivity.
 */
package com.zallalia.bluecollar.ui.manager.group;

import activitystarter.Arg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.ManagerProjectInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.ManagerHomeListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.ManagerHomeListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.ManagerProjectGroupAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

public class CooperationProjectActivity extends BaseListActivity implements ManagerHomeListContract.View {

    @Arg
    String mCompanyName;
    @Arg(optional = true)
    String id;
    private ManagerProjectGroupAdapter adapter;
    private ManagerHomeListPresenter listPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycleview);
    }

    @Override
    protected void initUI() {
        // With an empty or missing company name, the title keeps whatever text the layout gives
        // it.
        if (!TextUtils.isEmpty(mCompanyName)) {
            tvTitle.setText(mCompanyName);
        }
        tvRight.setText("添加");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is kept in a field because showProjectList fills it and reads its item
        // count.
        recyclerView.setAdapter(adapter = new ManagerProjectGroupAdapter(this));
        super.initUI();
    }

    @Override
    protected void initData() {
        // listPresenter must exist before refresh or loadMore runs, since both call it with no
        // null check.
        listPresenter = new ManagerHomeListPresenter(this, ManagerModel.newInstance());
        addPresenter(listPresenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // id is optional and is passed as is, so it may be null here.
        listPresenter.getManagerHomeGroupList(id, "", "", "", 1);
    }

    @Override
    protected void loadMore() {
        listPresenter.getManagerHomeGroupList(id, "", "", "", pageNum);
    }

    @Override
    public void showProjectList(PageInfo<ManagerProjectInfo> data) {
        // The refresh branch replaces all rows and sets pageNum to 2, so the next loadMore asks for
        // the second page. Any other loadType appends rows and advances pageNum.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays on only while the server's total is above the rows shown; for example, a
        // total of 25 with 25 rows turns it off.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        ViewH5DetailUtil.detailOfH5WithHost2(this, "project/edit.do", "添加");
    }
}
