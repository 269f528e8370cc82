/*
 * Shows a paged list of team resumes received for the optional id, using the refresh and load-more
 * hooks of BaseListActivity. refresh asks the presenter for page 1 and loadMore for pageNum. The
 * presenter answers in showReceiveResumeTeamList, which replaces or appends rows, advances pageNum
 * and turns load-more on or off from the total. The worker-list callback is left empty because
 * this screen only requests team lists.
 */
package com.zallalia.bluecollar.ui.personal.recruit;

import activitystarter.Arg;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.ReceiveResumeTeamInfo;
import com.zallalia.bluecollar.data.info.ReceiveResumeWorkerInfo;
import com.zallalia.bluecollar.http.contract.personal.ReceiveResumeContract;
import com.zallalia.bluecollar.http.model.PersonalModel;
import com.zallalia.bluecollar.http.presenter.personal.ReceiveResumePresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.personal.adapter.ReceiveResumeTeamAdapter;

/**
 * 收到的简历-班组
 */
public class ReceiveResumeTeamActivity extends BaseListActivity implements ReceiveResumeContract.View {

    /**
     * Set by ReceiveResumeTeamActivityStarter.fill from the intent extra; it stays null when the
     * extra is absent.
     */
    @Arg(optional = true)
    String id;

    private ReceiveResumeTeamAdapter adapter;
    private ReceiveResumePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycleview);
    }

    @Override
    protected void initUI() {
        tvTitle.setText("收到的简历");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is stored in the field as it is attached, so the result callback can reach
        // it.
        recyclerView.setAdapter(adapter = new ReceiveResumeTeamAdapter(this));
        super.initUI();
    }

    @Override
    protected void initData() {
        presenter = new ReceiveResumePresenter(this, PersonalModel.newInstance());
        // The presenter is assigned before super.initData, ahead of any refresh or loadMore call
        // that uses it.
        addPresenter(presenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always starts again from page 1.
        presenter.getReceiveResumeTeamList(id, 1);
    }

    @Override
    protected void loadMore() {
        // pageNum is the next page to fetch, as maintained by showReceiveResumeTeamList.
        presenter.getReceiveResumeTeamList(id, pageNum);
    }

    @Override
    public void showReceiveResumeWorkerList(PageInfo<ReceiveResumeWorkerInfo> data) {

    }

    @Override
    public void showReceiveResumeTeamList(PageInfo<ReceiveResumeTeamInfo> data) {
        // A refresh replaces the rows, scrolls to the top and sets pageNum to 2 because page 1 is
        // loaded. A load-more appends at the end and bumps pageNum. Example: after a refresh
        // pageNum is 2; loadMore fetches page 2 and its result sets pageNum to 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // Load-more stays enabled only while the server total exceeds the rows shown. Example:
        // total 25 with 20 rows enables it; total 25 with 25 rows disables it.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }
}
