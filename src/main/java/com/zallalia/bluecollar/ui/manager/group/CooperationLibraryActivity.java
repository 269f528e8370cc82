/*
 * Shows the cooperation-partner list page by page and lets certified users open a web page to add
 * a partner. refresh and loadMore request pages, and showCooperationList replaces or appends them,
 * moves pageNum and turns load-more off once every item is loaded. The activity subscribes to
 * EventBus in initData and unsubscribes in onDestroy, and an edit-success event from the web view
 * triggers a refresh.
 */
package com.zallalia.bluecollar.ui.manager.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.zallalia.bluecollar.R;
import com.zallalia.bluecollar.data.cache.Consts;
import com.zallalia.bluecollar.data.cache.UserInfoCache;
import com.zallalia.bluecollar.data.event.Contract;
import com.zallalia.bluecollar.data.event.WebViewEvent;
import com.zallalia.bluecollar.data.info.CooperationInfo;
import com.zallalia.bluecollar.data.info.PageInfo;
import com.zallalia.bluecollar.http.contract.manager.CooperationContract;
import com.zallalia.bluecollar.http.model.ManagerModel;
import com.zallalia.bluecollar.http.presenter.manager.CooperationPresenter;
import com.zallalia.bluecollar.ui.common.BaseListActivity;
import com.zallalia.bluecollar.ui.manager.adapter.CooperationAdapter;
import com.zallalia.bluecollar.ui.webview.ViewH5DetailUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CooperationLibraryActivity extends BaseListActivity implements CooperationContract
        .View {

    private CooperationAdapter adapter;
    private CooperationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycleview);
    }

    @Override
    protected void initUI() {

        tvTitle.setText("合作商库");
        tvRight.setText("添加");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new CooperationAdapter(this));
        // The layout manager and adapter are set before the base setup runs.
        super.initUI();
    }

    @Override
    protected void initData() {

        presenter = new CooperationPresenter(this, ManagerModel.newInstance());
        addPresenter(presenter);
        // The subscription lasts until onDestroy, so onEvent can refresh the list even while the
        // web page is on top.
        EventBus.getDefault().register(this);
        super.initData();
    }

    @Override
    protected void refresh() {
        presenter.getCooperationList(1);
    }

    @Override
    protected void loadMore() {
        // pageNum already points at the next page: it is set to 2 after a refresh and goes up by
        // one with each appended page.
        presenter.getCooperationList(pageNum);
    }

    @Override
    public void showCooperationList(PageInfo<CooperationInfo> data) {

        // Example: a refresh shows page 1 and sets pageNum to 2; loadMore then asks for page 2,
        // and when it arrives pageNum becomes 3.
        if (loadType == Consts.XR_LOAD_TYPE.REFRESH) {
            adapter.loadData(data.getList());
            recyclerView.scrollToPosition(0);
            pageNum = 2;
        } else {
            pageNum++;
            adapter.insertData(adapter.getItemCount(), data.getList());
        }

        // Load-more is turned off once the adapter holds at least the server total, for example 25
        // items against a total of 25.
        if (data.getTotal() <= adapter.getItemCount()) {
            refreshLayout.setEnableLoadmore(false);
        } else {
            refreshLayout.setEnableLoadmore(true);
        }

    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {

        // Only users whose cert flag is 1 can open the add page; all others get an error message.
        if (UserInfoCache.getIsCert() == 1) {
            ViewH5DetailUtil.detailOfH5WithHost2(this, "coopBuss/getCoop.do", "添加合作商");
        } else {
            showError("当前用户未认证");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebViewEvent event) {

        // EDIT_SUCCESS is the only flag handled; other flags are ignored.
        int msgType = event.getEventFlag();
        switch (msgType) {
            // The cooperation list changed in the web view
            case Contract.WebViewEventFlag.EDIT_SUCCESS:
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
