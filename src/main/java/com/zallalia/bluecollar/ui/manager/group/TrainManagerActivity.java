/*
 * Shows a paged list of training items for MyApplication.projectId. refresh() requests page 1 and
 * loadMore() requests pageNum from TrainListPresenter, and both results come back through
 * showTrainList(). The title depends on the local user type.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.zallalia.bluecollar.MyApplication;
import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.data.info.TrainItemInfo;
import com.zallalia.bluecollar.http.contract.manager.TrainListContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.TrainListPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.TrainAdapter;
import com.zallalia.bluecollar.util.UserLocalUtil;

/**
 * @description 培训列表页面
 */
public class TrainManagerActivity extends BaseListActivity implements TrainListContract.View {

    /**
     * Holds every loaded page in order; its item count is compared with the server total to decide
     * whether to load more.
     */
    private TrainAdapter adapter;
    /**
     * Created in initData(); refresh() and loadMore() use it without a null check.
     */
    private TrainListPresenter mTrainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycleview);
    }

    @Override
    protected void initUI() {
        // Local personal users see records and local group users see management. Any other type
        // leaves the title unchanged.
        switch (UserLocalUtil.getUserLocalType()){
            case UserLocalUtil.LOCAL_PERSONAL:
                tvTitle.setText("培训记录");
                break;
            case UserLocalUtil.LOCAL_GROUP:
                tvTitle.setText("培训管理");
                break;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrainAdapter(this);
        recyclerView.setAdapter(adapter);
        // The layout manager and adapter are attached before the base initUI() runs.
        super.initUI();
    }

    @Override
    protected void initData() {
        // The presenter is set before super.initData() is called, so it already exists for any
        // load that base call starts.
        mTrainPresenter = new TrainListPresenter(this, ManagerModel.newInstance());
        addPresenter(mTrainPresenter);
        super.initData();
    }

    @Override
    protected void refresh() {
        // A refresh always fetches page 1 of the current project; showTrainList() then sets
        // pageNum to 2.
        mTrainPresenter.getPersonalTrainList(1,MyApplication.projectId);
    }

    @Override
    protected void loadMore() {
        // Uses pageNum, which starts at 2 after a refresh and grows by one with each appended
        // page.
        mTrainPresenter.getPersonalTrainList(pageNum,MyApplication.projectId);
    }

    @Override
    public void showTrainList(PageInfo<TrainItemInfo> data) {
        // A refresh replaces the list and sets the next page to 2. Other load types append and
        // advance pageNum. Load-more is disabled once the loaded count reaches the total.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }
        // For example, a total of 12 after one page of 10 keeps load-more on, and it turns off
        // once the second page brings the count to 12.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }
    }
}
